/*
 * Wraps an IME input connection for an EditText so that deletion requests reach EmojiCompat before
 * the wrapped connection. This lets EmojiCompat remove an emoji sequence as one unit. On creation,
 * EmojiCompat updates the editor info, but only if it has been configured, because
 * EmojiCompat.get() needs a configured instance.
 */
package app.emoji.text;

import android.text.Editable;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.emoji2.text.EmojiCompat;

public final class EmojiInputConnection extends InputConnectionWrapper {
    private final TextView mTextView;
    private final EditTextHelperBase mEmojiCompatDeleteHelper;

    public EmojiInputConnection(@NonNull EditText view, @NonNull InputConnection inputConnection, @NonNull EditorInfo editorInfo) {
        // Passing false means the target connection can't later be swapped with setTarget.
        super(inputConnection, false);
        this.mEmojiCompatDeleteHelper = new EditTextHelperBase(1);
        this.mTextView = view;
        if (EmojiCompat.isConfigured()) {
            EmojiCompat.get().updateEditorInfo(editorInfo);
        }
    }

    @Override
    public final boolean deleteSurroundingText(int beforeLength, int afterLength) {
        // The editable is fetched from the view on each call, so it reflects the text as it is at
        // the moment of the deletion.
        Editable editable = this.mTextView.getEditableText();
        this.mEmojiCompatDeleteHelper.getClass();
        // EmojiCompat handles the deletion first. When it returns false, the call falls back to
        // the wrapped connection. The last argument selects char units (false) or code points
        // (true).
        return EmojiCompat.handleDeleteSurroundingText(this, editable, beforeLength, afterLength, false) || super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override
    public final boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
        Editable editable = this.mTextView.getEditableText();
        this.mEmojiCompatDeleteHelper.getClass();
        // This mirrors deleteSurroundingText, but here the lengths count code points, so
        // EmojiCompat is given true.
        return EmojiCompat.handleDeleteSurroundingText(this, editable, beforeLength, afterLength, true) || super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
    }
}
