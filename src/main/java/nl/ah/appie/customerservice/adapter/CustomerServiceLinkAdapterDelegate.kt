/*
 * Shows each CustomerServiceLink as a row in the shared link layout, with the link's title as its
 * text. Rows are matched by id, so a changed title updates the existing row instead of replacing
 * it.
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
import model.CustomerServiceLink

class CustomerServiceLinkAdapterDelegate : AdapterDelegate<CustomerServiceLink>(CustomerServiceLink::class) {

    override fun areItemsTheSame(oldItem: CustomerServiceLink, newItem: CustomerServiceLink) = oldItem.id == newItem.id

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder =
        LinkViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.customer_service_link_item, parent, false)
        )

    /**
     * itemView is cast to TextView, so the layout's root view must be a TextView.
     */
    class LinkViewHolder(view: View) : BaseBoundViewHolder<CustomerServiceLink>(view) {

        override fun bind(item: CustomerServiceLink) {
            (itemView as TextView).text = item.title
        }
    }
}
