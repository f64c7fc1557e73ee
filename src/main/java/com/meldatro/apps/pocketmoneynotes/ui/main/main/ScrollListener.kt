/*
 * On each scroll, queries the first visible position from the layout manager of the KRecyclerView
 * given at construction, not the view passed to onScrolled.
 */
package com.meldatro.apps.pocketmoneynotes.ui.main.main

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.meldatro.apps.pocketmoneynotes.custom.recyclerview.KRecyclerView

class ScrollListener(private val recyclerView: KRecyclerView): RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
    }
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // The cast throws if that layout manager is not a LinearLayoutManager.
        val layoutManager = this.recyclerView.layoutManager as LinearLayoutManager
        layoutManager.findFirstVisibleItemPosition()
    }
}
