/*
 * Shows a row whose text is always the customer-service button title string, ignoring the
 * WebsiteLinkItem's contents. It inflates the same shared link layout as the other link delegates.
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
import items.WebsiteLinkItem

/**
 * Display a link to the website
 */
class CustomerServiceWebsiteLinkAdapterDelegate : AdapterDelegate<WebsiteLinkItem>(WebsiteLinkItem::class) {

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder =
        WebsiteLinkViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.customer_service_link_item, parent, false)
        )

    /**
     * bind casts itemView to TextView, so the shared layout's root must stay a TextView or every
     * bind here fails.
     */
    class WebsiteLinkViewHolder(view: View) : BaseBoundViewHolder<WebsiteLinkItem>(view) {

        override fun bind(item: WebsiteLinkItem) {
            (itemView as TextView).apply {
                text = context.getString(R.string.customer_service_button_title)
            }
        }
    }
}
