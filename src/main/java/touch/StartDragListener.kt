/*
 * Called from a row's long press to begin dragging that holder.
 */
package touch

import base.BaseViewHolder

interface StartDragListener {
    fun onStartDrag(viewHolder: BaseViewHolder)
}
