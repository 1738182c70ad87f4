package fakegps.fakelocation.gpsfaker.adaper

import fakegps.fakelocation.gpsfaker.model.MockMessageModel

/**
 * Callbacks for tapping, deleting and long-pressing a single MockMessageModel entry; the long press
 * answers whether it consumed the event.
 */
interface OnItemClickListener {
        fun onItemClick(item: MockMessageModel)
        fun onItemDelClick(item: MockMessageModel)
        fun onItemLongClick(item: MockMessageModel): Boolean
    }
