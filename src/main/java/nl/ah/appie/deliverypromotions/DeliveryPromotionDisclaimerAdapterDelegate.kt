/*
 * Renders the terms-and-conditions disclaimer row in a delegate-driven list: it inflates the row
 * once per view holder, and on each bind it picks the bonus or the default colour and chevron from
 * the item's isBonus flag.
 */
package nl.ah.appie.deliverypromotions

import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.eldevex.albertheijn.R
import nl.ah.appie.deliverypromotions.databinding.DeliveryPromotionDisclaimerViewBinding
import promotions.DisclaimerItem

/**
 * Registered for DisclaimerItem, so only such items are routed to this delegate and its view
 * holder.
 */
class DeliveryPromotionDisclaimerAdapterDelegate : AdapterDelegate<DisclaimerItem>(DisclaimerItem::class) {

    /**
     * Any two disclaimers of the same runtime class count as one item, whatever their contents.
     */
    override fun areItemsTheSame(oldItem: DisclaimerItem, newItem: DisclaimerItem): Boolean = oldItem::class == newItem::class

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        val binding = DeliveryPromotionDisclaimerViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Set at creation, so every disclaimer row carries this tag for its whole life, whatever
        // item is later bound to it.
        binding.root.tag = "no_divider"
        return DisclaimerViewHolder(binding)
    }

    class DisclaimerViewHolder(val binding: DeliveryPromotionDisclaimerViewBinding) : DelegateViewHolder.BaseBoundViewHolder<Any>(binding.root) {
        override fun bind(item: Any) {
            // The cast holds only because the owning delegate routes DisclaimerItem rows here.
            val isBonus = (item as DisclaimerItem).isBonus
            val selector = if (isBonus) R.color.bonus_selector else R.color.ah_selector
            val drawable = if (isBonus) R.drawable.ic_chevron_bonus_base else R.drawable.ic_chevron_blue
            // Both the chevron (end slot, other slots cleared by 0) and the text colour are set on
            // every bind, so a recycled row never keeps the previous item's style.
            with(binding.deliveryPromotionTerms) {
                setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0)
                setTextColor(ContextCompat.getColor(context, selector))
            }
        }
    }
}
