/*
 * Public entry point that builds one EmojiEditTextHelper for a non-null EditText in its
 * constructor. It exposes key-listener wrapping, input-connection wrapping and enable state.
 * Input-connection and enable calls are passed on to that helper, while key-listener wrapping is
 * decided here.
 */
package app.emoji.text;

import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class EmojiEditTextWrapper {
    @NonNull
    private final EmojiEditTextHelper mHelper;

    public EmojiEditTextWrapper(@NonNull EditText editText) {
        if (editText == null) {
            throw new NullPointerException("editText cannot be null");
        } else {
            this.mHelper = new EmojiEditTextHelper(editText);
        }
    }

    @Nullable
    public final KeyListener getKeyListener(@Nullable KeyListener keyListener) {
        this.mHelper.getClass();
        if (keyListener instanceof EmojiKeyListener) {
            return keyListener;
        } else {
            // Null stays null, and a NumberKeyListener passes through unwrapped, as an
            // EmojiKeyListener already did above. Any other listener is wrapped once: for example,
            // a plain text key listener comes back as new EmojiKeyListener(listener).
            return keyListener == null ? null : (keyListener instanceof NumberKeyListener ? keyListener : new EmojiKeyListener(keyListener));
        }
    }

    @Nullable
    public final InputConnection onCreateInputConnection(@Nullable InputConnection inputConnection, @NonNull EditorInfo outAttrs) {
        return inputConnection == null ? null : this.mHelper.onCreateInputConnection(inputConnection, outAttrs);
    }

    public final void setEnabled(boolean enabled) {
        this.mHelper.setEnabled(enabled);
    }
}
