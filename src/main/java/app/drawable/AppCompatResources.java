/*
 * Resolves a drawable resource ID for a context by handing the lookup to the shared
 * AppCompatDrawableManager instance; the result may be null.
 */
package app.drawable;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatDrawableManager;

public abstract class AppCompatResources {
    @Nullable
    public static Drawable getDrawable(@NonNull Context context, @DrawableRes int resourceId) {
        return AppCompatDrawableManager.get().getDrawable(context, resourceId);
    }
}
