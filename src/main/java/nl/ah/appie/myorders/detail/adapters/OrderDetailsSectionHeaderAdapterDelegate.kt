/*
 * Shows SectionItem entries as section headers. Each view is inflated from a layout, tagged
 * "no_divider" and given a SectionHeaderViewDelegate for accessibility. Binding writes the
 * resolved viewData into the view as text.
 */
package nl.ah.appie.myorders.detail.adapters

import com.eldevex.albertheijn.R

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.compose.recycler.BaseViewHolder
import app.compose.recycler.BaseViewHolder.TypedViewHolder
import app.orderui.SectionItem
import app.ui.listitems.AdapterDelegate
import sectionheader.SectionHeaderViewDelegate

class OrderDetailsSectionHeaderAdapterDelegate : AdapterDelegate<BaseViewHolder, Any>(SectionItem::class) {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        oldItem as SectionItem
        newItem as SectionItem
        // Identity and contents both compare viewData, so a header whose text changes counts as a
        // different item rather than an updated one.
        return oldItem.viewData == newItem.viewData
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        oldItem as SectionItem
        newItem as SectionItem
        return oldItem.viewData == newItem.viewData
    }

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_order_detail_section_header, parent, false)
        val holder = SectionHeaderViewHolder(view)
        // The tag and the accessibility delegate are set once per created view, not on each bind.
        view.tag = "no_divider"
        ViewCompat.setAccessibilityDelegate(view, SectionHeaderViewDelegate())
        return holder
    }

    inner class SectionHeaderViewHolder(
        itemView: View,
    ) : TypedViewHolder<SectionItem>(itemView) {
        override fun bind(item: SectionItem) {
            // The layout's root view is cast to TextView, so binding throws if that root is ever
            // changed to another view type.
            with((itemView as TextView)) {
                text = item.viewData.resolve(context.resources)
            }
        }
    }
}
