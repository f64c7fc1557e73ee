/*
 * Holds the shown items and three listeners. Binding a row sets its long-press and tap handlers.
 * Gestures coming from ItemTouchHelperCallback reach the screen's listener first; only then do
 * they change items and notify the RecyclerView. Callers fill items directly and must notify the
 * adapter themselves.
 */
package listing

import androidx.recyclerview.widget.RecyclerView
import base.BaseViewHolder
import touch.ItemMoveListener
import touch.StartDragListener

/**
 * What EntryAdapter and NoteAdapter share: the shown items, which move and swipe on screen, with
 * each gesture passed on to the screen's ItemMoveListener. A long press on a row starts its drag;
 * a tap passes the row's item to the click listener.
 */
abstract class MovableAdapter<T> : RecyclerView.Adapter<BaseViewHolder>(), ItemMoveListener {

    val items: MutableList<T> = mutableListOf()
    private var onItemMoveListener: ItemMoveListener? = null
    private var onStartDragListener: StartDragListener? = null
    private var onItemClickListener: ((T) -> Unit)? = null
    /**
     * Every bind clears this, so it reads true only between setRefreshing(true) and the next row
     * bound.
     */
    var refreshing = false
        private set

    fun setOnItemMoveListener(listener: ItemMoveListener) {
        onItemMoveListener = listener
    }

    fun setOnStartDragListener(listener: StartDragListener) {
        onStartDragListener = listener
    }

    fun setOnItemClickListener(listener: (T) -> Unit) {
        onItemClickListener = listener
    }

    /**
     * True while the items are being replaced; the next bind clears it.
     */
    fun setRefreshing(refreshing: Boolean) {
        this.refreshing = refreshing
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        refreshing = false
        holder.itemView.setOnLongClickListener {
            onStartDragListener?.onStartDrag(holder)
            true
        }
        holder.itemView.setOnClickListener {
            // Looks the item up by the holder's position at tap time. A row no longer in the
            // adapter gives -1, and getOrNull then skips the click.
            items.getOrNull(holder.adapterPosition)?.let { onItemClickListener?.invoke(it) }
        }
        bind(holder, items[position])
    }

    abstract fun bind(holder: BaseViewHolder, item: T)

    override fun onItemMoved(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val from = viewHolder.adapterPosition
        val to = target.adapterPosition
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) return false
        // The listener is told before items change, so it sees the holders' old positions.
        onItemMoveListener?.onItemMoved(recyclerView, viewHolder, target)
        // Example: items A, B, C moved from 0 to 2. removeAt(0) leaves B, C, then add(2, A) gives
        // B, C, A.
        items.add(to, items.removeAt(from))
        notifyItemMoved(from, to)
        return true
    }

    override fun onItemSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.adapterPosition
        onItemMoveListener?.onItemSwiped(viewHolder, direction)
        // Only the shown list shrinks here; any database change is left to the listener.
        if (position != RecyclerView.NO_POSITION && position < items.size) {
            items.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        onItemMoveListener?.onSelectedChanged(viewHolder, actionState)
    }
}
