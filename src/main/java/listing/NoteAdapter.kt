/*
 * Inflates item_note rows and fills each one from a NoteItem, leaving clicks and gestures to
 * MovableAdapter.
 */
package listing

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import base.BaseViewHolder
import com.bumptech.glide.RequestManager
import com.meldatro.apps.pocketmoneynotes.R
import common.utils.CommonUtils
import model.NoteItem
import viewmodel.NoteViewModel

/**
 * The notes (groups) list in the drawer: title and number of entries; the selected one is bold.
 */
class NoteAdapter(val viewModel: NoteViewModel, val glide: RequestManager) : MovableAdapter<NoteItem>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_note, parent, false))

    override fun bind(holder: BaseViewHolder, item: NoteItem) {
        holder.itemView.requireViewById<TextView>(R.id.note_title).apply {
            // The stored title goes through getGroupTitle first; in the tests a stored
            // text_for_default_group shows as "Default (3)". count is the value computed by
            // GroupDao's query.
            text = "${CommonUtils.getGroupTitle(context, item.title)} (${item.count})"
            // Any selected value other than 1 is shown at normal weight.
            setTypeface(null, if (item.selected == 1) android.graphics.Typeface.BOLD else android.graphics.Typeface.NORMAL)
        }
    }
}
