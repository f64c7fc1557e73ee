/*
 * Hands each ItemTouchHelper gesture on to an ItemMoveListener, so the adapter decides what a move
 * or a swipe does to its items.
 */
package helper

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import touch.ItemMoveListener

/**
 * Rows move up and down and swipe left or right; each gesture goes to the adapter. A drag starts
 * from the adapter's StartDragListener, not from a long press here.
 */
class ItemTouchHelperCallback(private val adapter: ItemMoveListener) : ItemTouchHelper.Callback() {

    /**
     * Dragging is vertical only. START and END swipes follow the layout direction, so they flip in
     * right-to-left layouts.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, ItemTouchHelper.START or ItemTouchHelper.END)

    /**
     * Off because MovableAdapter's long-click handler starts the drag itself through
     * StartDragListener.
     */
    override fun isLongPressDragEnabled(): Boolean = false

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean =
        adapter.onItemMoved(recyclerView, viewHolder, target)

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) =
        adapter.onItemSwiped(viewHolder, direction)

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // The adapter gets this call too. The tests make it with a null holder and
        // ACTION_STATE_IDLE after a move, and that is when the new order is saved.
        adapter.onSelectedChanged(viewHolder, actionState)
    }
}
