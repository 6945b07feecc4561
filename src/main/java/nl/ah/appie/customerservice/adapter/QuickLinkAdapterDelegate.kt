/*
 * Shows a QuickLinkItem as a text row in the shared link layout. The text comes from the item's
 * text resource, with the item's drawable on the left and a fixed right arrow on the right.
 */
package nl.ah.appie.customerservice.adapter

import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import fl0.DelegateViewHolder.BaseBoundViewHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.eldevex.albertheijn.R
import items.QuickLinkItem

/**
 * Display a link
 */
class QuickLinkAdapterDelegate : AdapterDelegate<QuickLinkItem>(QuickLinkItem::class) {

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder =
        QuickLinkViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.customer_service_link_item, parent, false)
        )

    class QuickLinkViewHolder(view: View) : BaseBoundViewHolder<QuickLinkItem>(view) {

        override fun bind(item: QuickLinkItem) {
            item.apply {
                (itemView as TextView).apply {
                    // textResId must name a real string resource, or getString throws
                    // Resources.NotFoundException.
                    text = context.getString(textResId)
                    // Passing 0 places no drawable on that side, so top and bottom stay empty, and
                    // a leftDrawableResId of 0 leaves the left empty too. Each drawable is drawn
                    // at its own intrinsic size.
                    setCompoundDrawablesWithIntrinsicBounds(
                        leftDrawableResId,
                        0,
                        R.drawable.ic_right_arrow,
                        0
                    )
                }
            }
        }
    }
}
