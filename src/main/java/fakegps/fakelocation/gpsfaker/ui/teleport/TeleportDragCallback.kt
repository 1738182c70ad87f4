/*
 * Lets the user reorder PathwayAdapter rows by dragging in any direction, with swiping turned off.
 * Each move edits adapter.pathWays in place, refreshes the RecyclerView and reports the move to
 * adapter.callBack. Meanwhile onChildDraw lifts the dragged row above its siblings and moves it
 * with the finger.
 */
package fakegps.fakelocation.gpsfaker.ui.teleport

import android.graphics.Canvas
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class TeleportDragCallback(private val adapter: PathwayAdapter) : ItemTouchHelper.Callback() {

    private var mDefaultDragDirs = ItemTouchHelper.UP or
            ItemTouchHelper.DOWN or
            ItemTouchHelper.START or
            ItemTouchHelper.END

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        val dragFlags = mDefaultDragDirs
        val swipeFlags = 0
        return makeMovementFlags(dragFlags, swipeFlags)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Example: moving from 2 to 0 in [A, B, C] removes C and reinserts it at 0, giving [C, A,
        // B].
        val fromPosition = viewHolder.bindingAdapterPosition
        val toPosition = target.bindingAdapterPosition

        val tempItem = adapter.pathWays.removeAt(fromPosition)
        adapter.pathWays.add(toPosition, tempItem)
        adapter.notifyItemMoved(fromPosition, toPosition)
        // Rebinds every row, not only the two whose positions changed.
        adapter.notifyItemRangeChanged(0, adapter.pathWays.size)
        // The positions passed here are read again after the list and adapter were updated, not
        // taken from fromPosition and toPosition.
        adapter.callBack.onItemDragged(
            viewHolder.bindingAdapterPosition,
            target.bindingAdapterPosition
        )
        return true
    }

    /**
     * Swiping is off (swipe flags are 0), so no row is ever swiped away.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val view = viewHolder.itemView
        // A non-null tag means this drag already raised the row, so the elevation is lifted only
        // once per drag.
        if (isCurrentlyActive && viewHolder.itemView
                .getTag(androidx.recyclerview.R.id.item_touch_helper_previous_elevation) == null
        ) {
            val originalElevation = ViewCompat.getElevation(viewHolder.itemView)
            var maxElevation = 0f
            // Finds the highest elevation among the other children. Example: siblings at 2f and 4f
            // put the dragged row at 5f, so it draws on top.
            for (i in 0 until recyclerView.childCount) {
                val child = recyclerView.getChildAt(i)
                val childElevation = ViewCompat.getElevation(child)
                if (childElevation > maxElevation && child !== viewHolder.itemView) {
                    maxElevation = childElevation
                }
            }
            ViewCompat.setElevation(viewHolder.itemView, maxElevation + 1)
            viewHolder.itemView
                .setTag(androidx.recyclerview.R.id.item_touch_helper_previous_elevation, originalElevation)
        }
        // The row follows the finger by the offsets ItemTouchHelper supplies.
        view.translationX = dX
        view.translationY = dY
    }
}
