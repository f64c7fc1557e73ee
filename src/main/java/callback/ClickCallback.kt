/*
 * Lets one listener serve several views, told apart by the id each ClickCallback was built with.
 * NoteInputFragmentBinding builds one with id 1.
 */
package callback

import android.view.View

/**
 * A click listener that tells its listener which callback id was clicked.
 */
class ClickCallback(private val listener: ClickCallbackListener, private val id: Int) : View.OnClickListener {

    interface ClickCallbackListener {
        fun onClick(id: Int, view: View)
    }

    /**
     * The listener is held strongly for as long as the view keeps this click listener.
     */
    override fun onClick(view: View) = listener.onClick(id, view)
}
