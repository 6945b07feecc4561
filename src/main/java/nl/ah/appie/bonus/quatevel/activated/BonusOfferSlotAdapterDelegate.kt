/*
 * Supplies list cells for BonusOffer items. onCreateViewHolder inflates the slot card layout and
 * wraps it in a generated binding, and the inner holder's bind copies each offer's activation
 * flag, quantity and spoken description onto that view.
 */
package nl.ah.appie.bonus.quatevel.activated

import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import bonusoffers.BonusOffer
import com.eldevex.albertheijn.R
import databinding.BonusOfferSlotBinding

class BonusOfferSlotAdapterDelegate :
    AdapterDelegate<BonusOffer, BonusOfferSlotAdapterDelegate.BonusOfferViewHolder>(BonusOffer::class) {

    override fun onCreateViewHolder(parent: ViewGroup): BonusOfferViewHolder {
        val binding = BonusOfferSlotBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.activated_bonus_box_lane_slot_card, parent, false)
        )
        return BonusOfferViewHolder(binding)
    }

    inner class BonusOfferViewHolder(
        val binding: BonusOfferSlotBinding
    ) : DelegateViewHolder.BaseBoundViewHolder<BonusOffer>(binding.root) {

        override fun bind(item: BonusOffer) {
            with(item) {
                // Setting isActivated switches the view into Android's activated state, so
                // state-based drawables can show activation.
                itemView.isActivated = isActivated
                binding.text.text = quantity.toString()
                itemView.contentDescription = contentDescription(itemView.resources)
            }
        }
    }
}
