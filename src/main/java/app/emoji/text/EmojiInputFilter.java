/*
 * Input filter that runs inserted text through EmojiCompat according to its load state. When
 * EmojiCompat cannot process yet, the filter registers an EmojiInitCallback bound to this filter
 * and returns the text untouched. That callback later reprocesses the whole view, as long as this
 * filter is still installed.
 */
package app.emoji.text;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji2.text.EmojiCompat;

public final class EmojiInputFilter implements InputFilter {
    @NonNull
    private final TextView mTextView;
    private EmojiInitCallback mInitCallback;

    public EmojiInputFilter(@NonNull TextView view) {
        this.mTextView = view;
    }

    @Nullable
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        TextView playView = this.mTextView;
        // In the layout editor the source is returned without touching EmojiCompat.
        if (playView.isInEditMode()) {
            return source;
        } else {
            int loadState = EmojiCompat.get().getLoadState();
            // The result depends on the load state. State 1 processes the text now. States 0 and 3
            // fall through to the callback registration below. Any other value returns source
            // unchanged.
            if (loadState != 0) {
                if (loadState == 1) {
                    boolean mightAlreadyHaveEmoji = true;
                    // Processing is skipped when an empty view is being filled with its own
                    // current text, that is, dstart 0, dend 0, an empty dest and source being the
                    // view's text.
                    if (dend == 0 && dstart == 0 && dest.length() == 0 && source == playView.getText()) {
                        mightAlreadyHaveEmoji = false;
                    }

                    if (mightAlreadyHaveEmoji && source != null) {
                        CharSequence charSequence;
                        // Only the start..end slice is processed, and the filter returns that
                        // slice as the replacement. For example, start 2 and end 5 process three
                        // chars.
                        if (start == 0 && end == source.length()) {
                            charSequence = source;
                        } else {
                            charSequence = source.subSequence(start, end);
                        }

                        return EmojiCompat.get().process(charSequence, 0, charSequence.length());
                    }

                    return source;
                }

                if (loadState != 3) {
                    return source;
                }
            }

            EmojiCompat pile = EmojiCompat.get();
            // The callback is created once and reused, so later calls register the same object
            // again.
            if (this.mInitCallback == null) {
                this.mInitCallback = new EmojiInitCallback(playView, this);
            }

            pile.registerInitCallback(this.mInitCallback);
            return source;
        }
    }
}
