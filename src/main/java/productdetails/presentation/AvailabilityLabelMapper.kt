/*
 * Builds the ordered label list shown for a product: an availability label first, then promotion
 * and bonus-text labels for bonus products. The availability text comes from the product itself,
 * else from the availability label factory, else a preorder fallback. The promotion and bonus-text
 * labels share one background, which is chosen by shop type.
 */
package productdetails.presentation

import com.eldevex.albertheijn.R

import app.checkout7.Product2
import app.label.text.ResourceString
import app.richtext.UiTextLabel
import productdetail.viewdata.LabelList

class AvailabilityLabelMapper(
    private val availabilityLabelHelper: CrossSellDependencies,
) {

    fun buildAvailabilityLabels(
        product: Product2,
    ): LabelList {
        // A label already on the product wins; the fallback chain below runs only when it is null.
        val availabilityString: UiTextLabel? = product.availabilityLabel?.let {
            UiTextLabel(stringValue = it)
        } ?: run {
            val resourceString =
                availabilityLabelHelper.availabilityLabelFactory.getAvailabilityText(
                    product = product,
                )
            // Only a ResourceString result can be resolved against the app resources here; any
            // other kind leaves availabilityStringFromString null and falls through to the next
            // case.
            val availabilityResourceString = resourceString as? ResourceString
            val availabilityStringFromString = availabilityResourceString?.asString(
                availabilityLabelHelper.applicationContext.resources,
            )
            when {
                availabilityStringFromString != null -> {
                    UiTextLabel(stringValue = availabilityStringFromString)
                }

                // Preorder is shown only when isEnabled() is exactly false and the order status
                // contains "OP=OP" in any letter case, so "op=op" matches too; otherwise there is
                // no availability label.
                availabilityLabelHelper.isOrderModeUseCase.repository.isEnabled() ==
                    false &&
                    product.orderAvailabilityStatus?.contains(
                        OP_EQUALS_OP,
                        ignoreCase = true,
                    ) == true -> {
                    UiTextLabel(
                        resourceId = R.string.availability_preorder,
                    )
                }

                else -> null
            }
        }
        // Only the two listed promotion types map to a badge string; any other type, or no type,
        // gives null.
        val promotionTypeString: Int? = product.promotionType?.let { promotionType ->
            when (promotionType) {
                Product2.PromotionType.AH_PERSONAL_OFFER -> {
                    R.string.addition_badge_text_personal_offer
                }

                Product2.PromotionType.DELIVERY_BUNDLE_BONUS -> {
                    R.string.addition_badge_text_bundel_bareik_bonus
                }

                else -> null
            }
        }
        val labels = LabelList()
        availabilityString?.let {
            labels.addLabel(
                label = it,
                labelBackgroundDrawableResource = R.drawable.label_background_primary_light,
            )
        }
        // Non-bonus products get no promotion or bonus-text label, even when a promotion type or
        // bonus text is set.
        if (product.isBonus) {
            val bonusText = product.bonusText
            if (promotionTypeString != null ||
                bonusText != null && bonusText.isNotBlank()
            ) {
                // For example, an ETOS bonus product with a personal-offer promotion and bonus
                // text "2 for 1" gets two labels, both on the dark error background.
                val labelDrawable =
                    if (Product2.ShopType.ETOS
                        == product.shopType
                    ) {
                        R.drawable.label_background_error_dark
                    } else {
                        R.drawable.label_background_promo_full
                    }
                promotionTypeString?.let {
                    labels.addLabel(
                        label = UiTextLabel(it),
                        labelBackgroundDrawableResource =
                            labelDrawable,
                    )
                }
                bonusText?.let {
                    if (it.isNotBlank()) {
                        labels.addLabel(
                            label = UiTextLabel(stringValue = it),
                            labelBackgroundDrawableResource =
                                labelDrawable,
                        )
                    }
                }
            }
        }
        return labels
    }

    companion object {
        private const val OP_EQUALS_OP = "OP=OP"
    }
}
