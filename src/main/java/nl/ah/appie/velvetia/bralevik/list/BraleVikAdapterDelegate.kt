package nl.ah.appie.velvetia.bralevik.list

import android.view.ViewGroup
import android.widget.TextView
import bonus.BraleVikHeaderItem
import com.eldevex.albertheijn.R
import fl0.AdapterDelegate
import fl0.DelegateViewHolder

/** The handscanner list's personal bonus row: how many items carry the member's personal bonus; a tap opens their overview. */
class BraleVikAdapterDelegate : AdapterDelegate<BraleVikHeaderItem>(BraleVikHeaderItem::class) {

    class HeaderHolder(private val text: TextView) : DelegateViewHolder.BaseBoundViewHolder<Any>(text) {
        override fun bind(item: Any) {
            val count = (item as BraleVikHeaderItem).count
            text.text = text.resources.getQuantityString(R.plurals.velvetia_bralevik_header, count, count)
        }
    }

    /** The list has one such row, whatever its count. */
    override fun areItemsTheSame(oldItem: BraleVikHeaderItem, newItem: BraleVikHeaderItem) = true

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder =
        HeaderHolder(TextView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })
}
