/*
 * Renders a list's HeaderItem rows as section titles: the delegate inflates row_header for each
 * new holder without attaching it to the parent, and each bind puts the item's title string into
 * the index_name text view.
 */
package listheader

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.eldevex.albertheijn.R
import fl0.AdapterDelegate
import fl0.DelegateViewHolder

/** Shows a list's [HeaderItem]s as section titles. */
class HeaderAdapterDelegate : AdapterDelegate<HeaderItem>(HeaderItem::class) {

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder = HeaderViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.row_header, parent, false)
    )

    class HeaderViewHolder(view: View) : DelegateViewHolder.BaseBoundViewHolder<HeaderItem>(view) {
        private val title: TextView = view.findViewById(R.id.index_name)

        override fun bind(item: HeaderItem) {
            title.setText(item.titleRes)
        }
    }
}
