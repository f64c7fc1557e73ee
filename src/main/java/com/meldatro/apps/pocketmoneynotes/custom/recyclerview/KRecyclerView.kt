/*
 * Paints a centered message over the list while its adapter is empty. setRecyclerEmptyData stores
 * the message and redraws. observeAdapter hooks the current adapter so that inserts, removals and
 * full changes redraw the list. onDraw paints only while emptyData is set and the item count is
 * zero.
 */
package com.meldatro.apps.pocketmoneynotes.custom.recyclerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import emptyview.EmptyData

/**
 * A RecyclerView that draws its EmptyData (text, and an optional drawable above it) while its
 * adapter holds no item.
 */
class KRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {

    var emptyData: EmptyData? = null
        private set

    /**
     * A missing adapter counts as zero items.
     */
    val isEmptyShown: Boolean get() = emptyData != null && (adapter?.itemCount ?: 0) == 0

    /**
     * Only events that can change the item count redraw; range changes and moves leave the count
     * as it was.
     */
    private val observer = object : AdapterDataObserver() {
        override fun onChanged() = invalidate()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = invalidate()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = invalidate()
    }

    init {
        // A ViewGroup may skip onDraw; this makes sure it runs so the message can be painted.
        setWillNotDraw(false)
    }

    fun setRecyclerEmptyData(data: EmptyData) {
        emptyData = data
        invalidate()
    }

    /**
     * Follows the adapter's changes, so the empty data shows and hides with its items.
     */
    fun observeAdapter() {
        // Registers only on the adapter set at call time. With no adapter nothing is observed, and
        // an adapter set later is not followed.
        adapter?.registerAdapterDataObserver(observer)
    }

    override fun onDraw(c: Canvas) {
        super.onDraw(c)
        val data = emptyData ?: return
        if (!isEmptyShown) return
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = 16 * resources.displayMetrics.density
            textAlign = Paint.Align.CENTER
            // A textColor of 0 means no resource was given and falls back to a fixed color.
            color = if (data.textColor != 0) ContextCompat.getColor(context, data.textColor) else 0xFF757575.toInt()
        }
        val cx = width / 2f
        // Vertical center of the padded area: height 1000 with 100 padding top and bottom gives
        // 100 + 800/2 = 500.
        var cy = paddingTop + (height - paddingTop - paddingBottom) / 2f
        if (data.drawable != 0) {
            ContextCompat.getDrawable(context, data.drawable)?.let { d ->
                val size = (48 * resources.displayMetrics.density).toInt()
                // The drawable's bottom edge sits on the center line; at density 2, size is 96, so
                // it spans cy-96 to cy, 48 px each side of cx.
                d.setBounds((cx - size / 2).toInt(), (cy - size).toInt(), (cx + size / 2).toInt(), cy.toInt())
                d.draw(c)
                // Moves the text 1.5 text sizes below: at density 2 the 32 px text lands 48 px
                // lower.
                cy += paint.textSize * 1.5f
            }
        }
        // cy is the text baseline, not its center.
        c.drawText(data.text, cx, cy, paint)
    }
}
