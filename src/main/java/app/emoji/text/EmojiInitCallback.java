/*
 * Reprocesses a TextView's text once EmojiCompat reports that it has initialised. The view and the
 * filter are held only through weak references, so the callback does not keep them alive. The work
 * runs only when both are still reachable, the filter is still among the view's filters and the
 * view is attached to a window. The processed text then replaces the old text, and the selection
 * read from it is put back.
 */
package app.emoji.text;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.WeakReference;

public final class EmojiInitCallback extends EmojiCompat.InitCallback {
    @NonNull
    private final WeakReference mViewRef;
    @NonNull
    private final WeakReference mEmojiInputFilterReference;

    public EmojiInitCallback(@NonNull TextView textView, EmojiInputFilter emojiInputFilter) {
        this.mViewRef = new WeakReference(textView);
        this.mEmojiInputFilterReference = new WeakReference(emojiInputFilter);
    }

    @Override
    public final void onInitialized() {
        // This becomes true only when the filter is found in the view's current filters. If either
        // weak reference was cleared, it stays false, which also means playView is never
        // dereferenced while null further down.
        boolean flag = false;

        TextView playView = (TextView) this.mViewRef.get();
        InputFilter emojiInputFilter = (InputFilter) this.mEmojiInputFilterReference.get();
        if (emojiInputFilter != null && playView != null) {
            InputFilter[] filters = playView.getFilters();
            if (filters != null) {
                for (int i = 0; i < filters.length; ++i) {
                    InputFilter filter = filters[i];
                    if (filter == emojiInputFilter) {
                        flag = true;
                        break;
                    }
                }
            }
        }

        if (flag) {
            if (playView.isAttachedToWindow()) {
                CharSequence text = playView.getText();
                EmojiCompat instance = EmojiCompat.get();
                int startIndex = 0;
                int endIndex;
                if (text == null) {
                    endIndex = 0;
                } else {
                    instance.getClass();
                    endIndex = text.length();
                }

                CharSequence newText = instance.process(text, startIndex, endIndex);
                // This is an identity check, so setText and the selection restore run only when
                // process handed back a different object than the current text.
                if (text != newText) {
                    // The selection is read before setText and reapplied to the new text
                    // afterwards. When only one end is non-negative, a collapsed cursor is placed
                    // there: for example, start 4 and end -1 puts the cursor at 4.
                    int selectionStart = Selection.getSelectionStart(newText);
                    int selectionEnd = Selection.getSelectionEnd(newText);
                    playView.setText(newText);
                    if (newText instanceof Spannable) {
                        Spannable spannable = (Spannable) newText;
                        if (selectionStart >= 0 && selectionEnd >= 0) {
                            Selection.setSelection(spannable, selectionStart, selectionEnd);
                        } else if (selectionStart >= 0) {
                            Selection.setSelection(spannable, selectionStart);
                        } else if (selectionEnd >= 0) {
                            Selection.setSelection(spannable, selectionEnd);
                        }
                    }

                }
            }
        }
    }
}
