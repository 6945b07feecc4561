/*
 * Turns SuggestionHeader items into inflated section-header rows whose text is the header title,
 * resolved against the row's resources.
 */
package nl.ah.appie.mylist.mylistview.widget

import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.eldevex.albertheijn.R
import suggestion.SuggestionHeader

class SuggestionHeaderAdapterDelegate :
        AdapterDelegate<SuggestionHeader>(SuggestionHeader::class) {

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder =
            HeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.suggestion_section_header, parent, false).apply {
                tag = "no_divider"
            })

    /**
     * Every pair of headers counts as the same item, whatever their titles.
     */
    override fun areItemsTheSame(oldItem: SuggestionHeader, newItem: SuggestionHeader): Boolean =
            true

    class HeaderViewHolder(
            val headerView: View
    ) : DelegateViewHolder.BaseBoundViewHolder<SuggestionHeader>(
            headerView) {

        override fun bind(item: SuggestionHeader) =
                (itemView as TextView).run {
                    text = item.title.resolve(context.resources)
                }
    }
}
