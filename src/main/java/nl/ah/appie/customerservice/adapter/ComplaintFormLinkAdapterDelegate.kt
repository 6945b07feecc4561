/*
 * Shows a row whose text is always the complaint-form title string, whatever the
 * ComplaintFormLinkItem holds. The row uses the shared customer_service_link_item layout.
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
import items.ComplaintFormLinkItem

/**
 * Display a link to the complaint form
 */
class ComplaintFormLinkAdapterDelegate : AdapterDelegate<ComplaintFormLinkItem>(ComplaintFormLinkItem::class) {

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder =
        ComplaintFormLinkViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.customer_service_link_item, parent, false)
        )

    /**
     * bind casts itemView to TextView, so the inflated layout's root must be a TextView or binding
     * throws a ClassCastException.
     */
    class ComplaintFormLinkViewHolder(view: View) : BaseBoundViewHolder<ComplaintFormLinkItem>(view) {

        override fun bind(item: ComplaintFormLinkItem) {
            (itemView as TextView).apply {
                text = context.getString(R.string.customer_service_complaint_form_title)
            }
        }
    }
}
