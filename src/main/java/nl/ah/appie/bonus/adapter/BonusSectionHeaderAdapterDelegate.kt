/*
 * Shows a bonus section header as plain text. The row comes from SectionHeaderViewHolder.create
 * and is tagged "no_divider", and on each bind the header's title is written into the holder's
 * root view.
 */
package nl.ah.appie.bonus.adapter

import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import android.view.ViewGroup
import android.widget.TextView
import bonusmodel.BonusSectionHeader
import sectionheader.SectionHeaderViewHolder

internal class BonusSectionHeaderAdapterDelegate : AdapterDelegate<Any>(BonusSectionHeader::class) {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        val item1 = oldItem as BonusSectionHeader
        val item2 = newItem as BonusSectionHeader

        // Headers are matched only by title, so two headers with the same title count as the same
        // row.
        return item1.title == item2.title
    }

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        return SectionHeaderViewHolder.create(parent, null)
            .apply { itemView.tag = "no_divider" }
    }

    /**
     * Both casts rely on this delegate's own onCreateViewHolder: the holder is a
     * SectionHeaderViewHolder whose item view is a TextView.
     */
    override fun bind(item: Any, holder: DelegateViewHolder, s: String?, items: List<Any>?) {
        val header = item as BonusSectionHeader
        val headerHolder = holder as SectionHeaderViewHolder

        (headerHolder.itemView as TextView).text = header.title
    }
}
