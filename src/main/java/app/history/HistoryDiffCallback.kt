package app.history

import androidx.recyclerview.widget.DiffUtil

import fakegps.fakelocation.gpsfaker.model.MockMessageModel

/**
 * Two rows are the same item only when the whole models are equal. Their contents match when the
 * uids match.
 */
class HistoryDiffCallback : DiffUtil.ItemCallback<MockMessageModel>() {
    override fun areItemsTheSame(oldItem: MockMessageModel, newItem: MockMessageModel): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: MockMessageModel, newItem: MockMessageModel): Boolean {
        return oldItem.uid == newItem.uid
    }

}
