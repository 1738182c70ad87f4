package app.history

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * One row of item_history_z; HistoryAdapter looks its views up by id on every bind.
 */
class HistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
