/*
 * Holds view helpers; @JvmStatic lets Java call them as ViewUtils.attachScrollArrow without going
 * through the INSTANCE field.
 */
package common.utils

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.meldatro.apps.pocketmoneynotes.view.ScrollArrowView
import extensions.scrollWithOffset

object ViewUtils {

    /**
     * A tap on the arrow scrolls the list to its top and hides the arrow.
     */
    @JvmStatic
    fun attachScrollArrow(arrow: ScrollArrowView?, list: RecyclerView?) {
        arrow?.setOnClickListener {
            // With a null list, the tap only hides the arrow.
            list?.scrollWithOffset(0)
            arrow.setVisibleArrow(View.GONE)
        }
    }
}
