/*
 * Shows the fragment's scroll arrow while the list's first visible item is past position 0 and
 * hides it at position 0, checking on every scroll event. The list's layout manager must be a
 * LinearLayoutManager, or the cast throws.
 */
package com.meldatro.apps.pocketmoneynotes.ui.main.main

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.meldatro.apps.pocketmoneynotes.custom.recyclerview.KRecyclerView

class ScrollArrowListener(private val recyclerView: KRecyclerView, private val fragment: MainFragment):
    RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
    }
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // The layout manager is taken from the list this listener was created for
        val layoutManager = this.recyclerView.layoutManager as LinearLayoutManager
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        // On NO_POSITION, as with an empty list, the arrow keeps its current visibility.
        if (firstVisibleItemPosition != RecyclerView.NO_POSITION) {
            when {
                firstVisibleItemPosition == 0 -> {
                    // A null binding skips the change.
                    fragment.getBinding()?.scrollArrow?.setVisibleArrow(View.GONE)
                }
                firstVisibleItemPosition > 0 -> {
                    fragment.getBinding()?.scrollArrow?.setVisibleArrow(View.VISIBLE)
                }
            }
        }
    }
}
