package extensions

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Scrolls so that the row at position is the first one shown.
 */
fun RecyclerView.scrollWithOffset(position: Int, offset: Int = 0) {
    (layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, offset) ?: scrollToPosition(position)
}
