/*
 * Binds each shopping list line to a plain text row, with a quantity prefix when above one and
 * strike-through while crossed off.
 */
package nl.ah.appie.velvetia.list.mylistitem

import android.graphics.Paint
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import listactions.ListItemActionListener
import nl.ah.appie.model.list.ListLine

/** A shopping list line beside the handscanner's scans: its quantity and title, struck through once crossed off. */
class VelvetiaMyListLineAdapterDelegate(
    private val listItemActionListener: ListItemActionListener,
) : AdapterDelegate<ListLine<*>>(ListLine::class) {

    /**
     * Quantity and crossed-off state are compared on top of equality, so a change in either gets
     * the row rebound even where ListLine's equals leaves them out.
     */
    override fun areContentsTheSame(oldItem: ListLine<*>, newItem: ListLine<*>): Boolean =
        oldItem == newItem && oldItem.quantity == newItem.quantity && oldItem.isStricken == newItem.isStricken

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        val view = TextView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            TextViewCompat.setTextAppearance(this, android.R.style.TextAppearance_Medium)
        }
        return LineViewHolder(view)
    }

    private class LineViewHolder(private val text: TextView) : DelegateViewHolder.BaseBoundViewHolder<ListLine<*>>(text) {
        override fun bind(item: ListLine<*>) {
            val title = item.shoppable.title
            // A quantity of 3 gives "3 x Milk"; a quantity of 1 or less shows the title alone.
            text.text = if (item.quantity > 1) "${item.quantity} x $title" else title
            // Only the strike-through bit is set or cleared, keeping the other paint flags;
            // clearing matters because a recycled view keeps the flags of the line it showed
            // before.
            text.paintFlags = if (item.isStricken) {
                text.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                text.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            }
        }
    }
}
