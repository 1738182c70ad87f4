/*
 * Static pass-through wrappers that set and read the content-change-type bit flags on an
 * AccessibilityEvent, each with a single delegating call.
 */
package accessibility;

import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.DoNotInline;

public abstract class AccessibilityEventHelper {

    @DoNotInline
    public static void setContentChangeTypes(AccessibilityEvent event, int contentChangeTypes) {
        event.setContentChangeTypes(contentChangeTypes);
    }

    @DoNotInline
    public static int getContentChangeTypes(AccessibilityEvent event) {
        return event.getContentChangeTypes();
    }
}
