/*
 * Refills a caller's item list while holding that list's monitor, so two setItems calls on the
 * same list never interleave their clear and addAll.
 */
package viewmodel

import androidx.lifecycle.ViewModel

/**
 * Shared by the screens and their adapters.
 */
class NoteViewModel : ViewModel() {

    /**
     * Replaces the adapter's items with the list; a null list leaves them empty. The caller
     * repaints the adapter on the main thread.
     */
    fun <T> setItems(items: MutableList<T>, list: List<T>?) {
        synchronized(items) {
            items.clear()
            list?.let { items.addAll(it) }
        }
    }
}
