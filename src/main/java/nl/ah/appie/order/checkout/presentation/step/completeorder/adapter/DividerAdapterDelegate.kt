/*
 * Delegate for DividerItem rows. It inflates the checkout divider layout without attaching it to
 * the parent and tags the view "no_divider". Because areItemsTheSame always returns true, any two
 * dividers count as the same item.
 */
package nl.ah.appie.order.checkout.presentation.step.completeorder.adapter

import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import checkoutviews.DividerItem
import checkoutviews.DividerViewHolder
import com.eldevex.albertheijn.R

class DividerAdapterDelegate : AdapterDelegate<DividerItem>(DividerItem::class) {
    override fun areItemsTheSame(oldItem: DividerItem, newItem: DividerItem): Boolean = true

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.checkout_divider, parent, false)
        view.tag = "no_divider"
        return DividerViewHolder(view)
    }
}
