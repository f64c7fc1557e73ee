/*
 * Adds one method that sets visibility, so callers such as ViewUtils can show or hide the arrow by
 * name.
 */
package com.meldatro.apps.pocketmoneynotes.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The arrow that takes a scrolled list back to its top.
 */
class ScrollArrowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {

    fun setVisibleArrow(visibility: Int) {
        // Takes View.VISIBLE, View.INVISIBLE or View.GONE.
        this.visibility = visibility
    }
}
