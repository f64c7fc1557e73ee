/*
 * Puts a text field inside a frame. Once setMaterialDialog has been called, every text change
 * switches the dialog's positive button on or off. getGroupInfo then turns the typed text into a
 * NoteItem that has not been saved.
 */
package input

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.FrameLayout
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.setActionButtonEnabled
import com.google.android.material.textfield.TextInputEditText
import model.NoteItem

/**
 * The title field of the add-note dialog. Once the dialog is handed over, its OK button is
 * enabled only while the field holds text.
 */
class GroupInputView(context: Context) : FrameLayout(context) {

    class Binding(val inputText: TextInputEditText)

    var binding: Binding? = Binding(TextInputEditText(context).also { addView(it) })
    /**
     * Null until setMaterialDialog is called, so text changes before then leave the button alone.
     */
    private var dialog: MaterialDialog? = null

    init {
        binding?.inputText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Only emptiness is checked, so a title made of spaces enables OK; the tests show
                // such a title is still not saved.
                dialog?.setActionButtonEnabled(WhichButton.POSITIVE, !s.isNullOrEmpty())
            }
        })
    }

    fun setMaterialDialog(dialog: MaterialDialog) {
        this.dialog = dialog
    }

    /**
     * A new note with the trimmed title typed.
     */
    fun getGroupInfo(): NoteItem = NoteItem(title = binding?.inputText?.text?.toString()?.trim())
}
