/*
 * Refreshes the rename popup's character counter after every edit; only afterTextChanged does any
 * work.
 */
package watcher

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import fakegps.fakelocation.gpsfaker.widget.FavoriteRenamePop
import fakegps.fakelocation.mocklocation.gpsfaker.R

/**
 * Keeps the rename popup's "length/max" counter current while the name is edited.
 */
class RenameTextWatcher(private val popup: FavoriteRenamePop) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // A null Editable counts as length 0, so the counter reads, for example, "0/20" when
        // maxNum is 20.
        popup.findViewById<TextView>(R.id.text_num).text = "${s?.length ?: 0}/${popup.maxNum}"
    }
}
