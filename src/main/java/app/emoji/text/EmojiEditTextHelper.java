/*
 * Attaches emoji handling to an EditText as soon as it is constructed. It registers a text watcher
 * and replaces the editable factory, so typed edits and newly created editables go through the
 * emoji classes. It also wraps input connections, and it forwards enable changes to the watcher
 * instead of doing nothing as the base class does.
 */
package app.emoji.text;

import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.annotation.NonNull;

public final class EmojiEditTextHelper extends EditTextHelperBase {
    @NonNull
    private final EditText mEditText;
    @NonNull
    private final EmojiTextWatcher mTextWatcher;

    public EmojiEditTextHelper(@NonNull EditText editText) {
        super(0);
        this.mEditText = editText;
        this.mTextWatcher = new EmojiTextWatcher(this.mEditText);
        this.mEditText.addTextChangedListener(this.mTextWatcher);
        this.mEditText.setEditableFactory(EmojiEditableFactory.getInstance());
    }

    @NonNull
    public final InputConnection onCreateInputConnection(@NonNull InputConnection inputConnection, @NonNull EditorInfo outAttrs) {
        // An EmojiInputConnection is returned as is, so repeated calls don't stack one wrapper on
        // another.
        return inputConnection instanceof EmojiInputConnection ? inputConnection : new EmojiInputConnection(this.mEditText, inputConnection, outAttrs);
    }

    @Override
    public final void setEnabled(boolean enabled) {
        this.mTextWatcher.setEnabled(enabled);
    }
}
