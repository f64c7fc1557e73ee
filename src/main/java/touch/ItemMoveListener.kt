/*
 * Receives the move, swipe and selection-change gestures that MovableAdapter and
 * ItemTouchHelperCallback pass along.
 */
package touch

import androidx.recyclerview.widget.RecyclerView

interface ItemMoveListener {
    fun onItemSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int)

    fun onItemMoved(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean

    fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int)
}
