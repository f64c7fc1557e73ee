/*
 * Holds the empty-list text, an optional drawable resource and a text color resource; the drawable
 * and the color are both 0 until given.
 */
package emptyview

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/**
 * What a KRecyclerView shows while it is empty.
 */
class EmptyData(val text: String, @DrawableRes val drawable: Int = 0) {

    @ColorRes
    var textColor: Int = 0
        private set

    fun setTextColor(@ColorRes color: Int) {
        textColor = color
    }
}
