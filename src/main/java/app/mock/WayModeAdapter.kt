/*
 * Spinner adapter for way modes that uses one layout for both the closed view and the drop-down
 * rows. Each row shows its item as text, and only the row at position 1 shows the VIP flag icon.
 */
package app.mock

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import fakegps.fakelocation.mocklocation.gpsfaker.R

class WayModeAdapter(context: Context, items: List<Any>) :
    ArrayAdapter<Any>(context, R.layout.way_mode_text_z, items) {
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getView(position, convertView, parent)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled view keeps its old flag state, so visibility must be set on every bind, as
        // the branch below does.
        val view = convertView ?: View.inflate(context, R.layout.way_mode_text_z, null)
        val textView: TextView = view.findViewById(R.id.text)
        val imageView: ImageView = view.findViewById(R.id.vip_flag)
        // Items must be CharSequence or null; any other type fails this cast when the row is
        // bound.
        textView.text = getItem(position) as CharSequence?
        if (position == 1) {
            imageView.visibility = View.VISIBLE
        } else {
            imageView.visibility = View.GONE
        }
        return view
    }
}
