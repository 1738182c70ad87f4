package app.history

import androidx.recyclerview.widget.DiffUtil

import fakegps.fakelocation.gpsfaker.model.MockMessageModel

/**
 * Two rows are the same item when their uids match. Their contents match only when the models are
 * equal.
 */
class HistoryDiffCallback : DiffUtil.ItemCallback<MockMessageModel>() {
    override fun areItemsTheSame(oldItem: MockMessageModel, newItem: MockMessageModel): Boolean {
        return oldItem.uid == newItem.uid
    }

    override fun areContentsTheSame(oldItem: MockMessageModel, newItem: MockMessageModel): Boolean {
        return oldItem == newItem
    }

}
