/*
 * Base helper whose members do nothing: the mode argument is ignored, the enable and all-caps
 * setters are empty, and getFilters returns its input array unchanged.
 */
package app.emoji.text;

import android.text.InputFilter;

import androidx.annotation.NonNull;

public class EditTextHelperBase {

    public EditTextHelperBase(int mode) {
    }

    public void setEnabled(boolean enabled) {
    }

    public void setAllCaps(boolean allCaps) {
    }

    @NonNull
    public InputFilter[] getFilters(@NonNull InputFilter[] filters) {
        return filters;
    }
}
