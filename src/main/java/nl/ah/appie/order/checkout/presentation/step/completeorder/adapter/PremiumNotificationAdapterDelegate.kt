/*
 * Delegate for PremiumNotificationItem rows. It inflates the premium notification layout through
 * f_2.c without attaching it to the parent, binds it, and passes the click callback to
 * PremiumNotificationViewHolder. The holder's root is tagged "no_divider", and items match only by
 * reference.
 */
package nl.ah.appie.order.checkout.presentation.step.completeorder.adapter

import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import android.view.ViewGroup
import checkoutitems.PremiumNotificationItem
import checkoutviews.PremiumNotificationViewHolder
import com.google.android.material.datepicker.f_2
import com.eldevex.albertheijn.R
import notificationbindings.PremiumNotificationBinding

class PremiumNotificationAdapterDelegate(private var onClick: () -> Unit) : AdapterDelegate<PremiumNotificationItem>(PremiumNotificationItem::class) {
    /**
     * Reference identity means an equal but newly created item counts as a different item.
     */
    override fun areItemsTheSame(oldItem: PremiumNotificationItem, newItem: PremiumNotificationItem) = oldItem === newItem

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        // Copies the callback into a local, so each holder keeps the callback that was set when
        // the holder was created.
        val onClick = onClick
        val v = f_2.c(parent, R.layout.premium_notification_item, parent, false)
        val binding = PremiumNotificationBinding.bind(v)
        return PremiumNotificationViewHolder(binding, onClick).apply {
            itemView.tag = "no_divider"
        }
    }
}
