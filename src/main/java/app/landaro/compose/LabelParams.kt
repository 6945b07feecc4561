/*
 * Describes the inputs for a discount label as one sealed interface with three data-class variants
 * that share the same six properties. Code receiving LabelParams can read those properties from
 * any variant. It can use a when over the subtypes to reach data that only one variant has.
 */
package app.landaro.compose

import app.discount.Discount.LabelType
import app.discount.Discount.PromotionType
import app.discount.Discount.ShopType
import app.discount.DiscountLabel

sealed interface LabelParams {
    val discountLabelModels: List<DiscountLabel>
    val discountType: PromotionType?
    val shopType: ShopType
    val isBonus: Boolean
    val isNew: Boolean
    val labelType: LabelType?

    data class ProductParams(
        override val discountLabelModels: List<DiscountLabel>,
        override val discountType: PromotionType?,
        override val shopType: ShopType,
        override val isBonus: Boolean,
        override val isNew: Boolean,
        override val labelType: LabelType?
    ) : LabelParams

    /**
     * Defaults let the bonus case pass only the label list, promotion type and shop type: isBonus
     * is true, isNew is false and labelType is null.
     */
    data class BonusParams(
        override val discountLabelModels: List<DiscountLabel>,
        override val discountType: PromotionType?,
        override val shopType: ShopType,
        override val isBonus: Boolean = true,
        override val isNew: Boolean = false,
        override val labelType: LabelType? = null
    ) : LabelParams

    /**
     * Only this variant carries isRedeemed, which is reachable after a type check on LabelParams.
     */
    data class ScratchCardParams(
        override val discountLabelModels: List<DiscountLabel>,
        override val discountType: PromotionType?,
        override val shopType: ShopType,
        override val isBonus: Boolean,
        override val isNew: Boolean,
        override val labelType: LabelType?,
        val isRedeemed: Boolean
    ) : LabelParams
}
