/*
 * Adds a fixed gap before every item except the first, and can pad the list so that its first and
 * last rows sit inside the padding.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts spacing between the rows (or columns) of a list.
 */
class SpacingDecoration(private val orientation: Int, private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Position 0 and views with no adapter position (-1) get no offset, so gaps fall only
        // between items.
        if (parent.getChildAdapterPosition(view) > 0) {
            if (orientation == RecyclerView.VERTICAL) outRect.top = spacing else outRect.left = spacing
        }
    }

    /**
     * Pads the list inside its bounds; rows scroll through the padding.
     */
    fun setPadding(recyclerView: RecyclerView, left: Int, top: Int, right: Int, bottom: Int) {
        recyclerView.setPadding(left, top, right, bottom)
        // With this off, the padding area would clip rows as they scroll through it.
        recyclerView.clipToPadding = false
    }
}
