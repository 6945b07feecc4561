/*
 * Binds a header row for a QuateVelOffer in the bonus list: a title, a subtitle built from the
 * non-blank parts of brand, subtitle and description, one period line and a block of extra
 * descriptions. The period line shows the item's label if it has one, otherwise fixed text for two
 * offer types, and otherwise it is hidden. The label and highlight color is the ETOS accent for
 * ETOS offers and the bonus accent for any other source. The item view is tagged "no_divider" when
 * it is created.
 */
package nl.ah.appie.bonus.adapter

import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import bonusmodel.QuateVelOffer
import bonusproduct.BonusProduct
import com.eldevex.albertheijn.R
import databinding.BonusGroupHeaderBinding

internal class AlvoVanHeaderAdapterDelegate : AdapterDelegate<Any>(QuateVelOffer::class) {

    /**
     * Offers count as the same row when their ids match, so a changed title or label on the same
     * id is treated as a content change, not a new row.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        val item1 = oldItem as QuateVelOffer
        val item2 = newItem as QuateVelOffer

        return item1.id == item2.id
    }

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        // The "no_divider" tag is set once here, so every recycled holder keeps it.
        return GroupHeaderViewHolder(BonusGroupHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            .apply { itemView.tag = "no_divider" }
    }

    private class GroupHeaderViewHolder(private val binding: BonusGroupHeaderBinding) :
        DelegateViewHolder.BaseBoundViewHolder<Any>(binding.root) {

        override fun bind(item: Any) {
            item as QuateVelOffer

            binding.alvoVanHeaderTitle.text = item.title

            // Null and blank parts are dropped before joining. For example, brand "A", subtitle
            // null and description "B" give "A - B". If all three are blank the result is empty
            // and the subtitle view is hidden.
            val subtitleText =
                listOf(item.brand, item.subtitle, item.description).filterNot { it.isNullOrBlank() }.joinToString(" - ")
            binding.alvoVanHeaderSubtitle.apply {
                if (subtitleText.isBlank()) {
                    visibility = View.GONE
                } else {
                    text = subtitleText
                    visibility = View.VISIBLE
                }
            }

            binding.alvoVanHeaderPeriodDescription.run {
                // The first matching branch wins, so a non-blank label takes the place of the
                // delivery bundle and personal offer texts. Each visible branch sets its text and
                // color again because recycled views keep the values from their last bind.
                when {
                    !item.label.isNullOrBlank() -> {
                        text = item.label
                        setTextColor(ResourcesCompat.getColor(itemView.resources, item.getLabelColorRes(), null))
                        visibility = View.VISIBLE
                    }
                    item.offerType == BonusProduct.OfferType.DELIVERY_BUNDLE_BONUS -> {
                        setText(R.string.bonus_delivery_bundle_offers_text)
                        setTextColor(ResourcesCompat.getColor(itemView.resources, item.getLabelColorRes(), null))
                        visibility = View.VISIBLE
                    }
                    item.offerType == BonusProduct.OfferType.AH_PERSONAL_OFFER -> {
                        setText(R.string.bonus_personal_offers_text)
                        setTextColor(ResourcesCompat.getColor(itemView.resources, item.getLabelColorRes(), null))
                        visibility = View.VISIBLE
                    }
                    else -> {
                        visibility = View.GONE
                    }
                }
            }

            binding.alvoVanHeaderExtraDescriptions.setDescriptions(
                descriptions = item.descriptions,
                textColorRes = if (item.highlighted == true) item.getLabelColorRes() else R.color.blueberry_accent_neutral,
                isHighlighted = item.highlighted == true
            )
        }

        private fun QuateVelOffer.getLabelColorRes(): Int {
            val colorRes = when (source) {
                BonusProduct.Source.ETOS -> R.color.blueberry_accent_etos
                else -> R.color.blueberry_accent_bonus
            }
            return colorRes
        }
    }
}
