/*
 * Shows a section header item as a full-width, medium-text row.
 */
package nl.ah.appie.util.views.list

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import app.ui.listitems.LegacySectionHeader
import fl0.AdapterDelegate
import fl0.DelegateViewHolder

/** A list's section title, from its text or its string resource. */
class SectionHeaderAdapterDelegate : AdapterDelegate<LegacySectionHeader>(LegacySectionHeader::class) {

    /**
     * Headers count as the same item only when both the literal title and the resource id match,
     * so a change in either makes a different item, not an update.
     */
    override fun areItemsTheSame(oldItem: LegacySectionHeader, newItem: LegacySectionHeader) =
        oldItem.title == newItem.title && oldItem.titleRes == newItem.titleRes

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        val view = TextView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            TextViewCompat.setTextAppearance(this, android.R.style.TextAppearance_Medium)
            tag = "no_divider"
        }
        return HeaderViewHolder(view)
    }

    private class HeaderViewHolder(private val title: TextView) : DelegateViewHolder.BaseBoundViewHolder<Any>(title) {
        override fun bind(item: Any) {
            // The delegate is built for LegacySectionHeader, so bind expects only that type
            // despite taking Any.
            val header = item as LegacySectionHeader
            // The literal title wins; otherwise the resource is resolved, and with neither the row
            // shows empty text.
            title.text = header.title ?: header.titleRes?.let { title.context.getString(it) }.orEmpty()
        }
    }
}
