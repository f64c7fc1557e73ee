/*
 * Inflates item_entry rows and fills them from each EntryItem, while MovableAdapter handles the
 * list, the clicks and the gestures.
 */
package listing

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import base.BaseViewHolder
import com.bumptech.glide.RequestManager
import com.meldatro.apps.pocketmoneynotes.R
import common.utils.CommonUtils
import model.EntryItem
import viewmodel.NoteViewModel

/**
 * The entries list: date, title and amount, income in green and expenditure in red.
 */
class EntryAdapter(val viewModel: NoteViewModel, val glide: RequestManager) : MovableAdapter<EntryItem>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_entry, parent, false))

    override fun bind(holder: BaseViewHolder, item: EntryItem) {
        val view = holder.itemView
        view.requireViewById<TextView>(R.id.entry_date).text = item.date
        view.requireViewById<TextView>(R.id.entry_title).text = item.title
        view.requireViewById<TextView>(R.id.entry_amount).apply {
            // Only the type "income" counts as income. "expenditure", null or any other value is
            // shown negated, so an amount of 3200 is passed as -3200.
            text = CommonUtils.formatAmount(if (item.type == "income") item.amount else -item.amount)
            // The color uses the same income test as the amount, so the sign and the color always
            // agree.
            setTextColor(ContextCompat.getColor(context, if (item.type == "income") R.color.color_income else R.color.color_expense))
        }
    }
}
