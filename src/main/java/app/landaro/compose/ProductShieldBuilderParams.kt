package app.landaro.compose

import app.checkout7.Product2.PromotionType
import app.checkout7.Product2.ShopType
import model.ModelMarker

/**
 * Inputs for building a product shield; the virtual bundle item count goes with isFenvoLor.
 */
@ModelMarker
data class ProductShieldBuilderParams(
    val mechanism: String,
    val isBonus: Boolean,
    val isBonusPrice: Boolean,
    val isNew: Boolean,
    val discountType: PromotionType?,
    val shopType: ShopType?,
    val isTieredBonus: Boolean,
    val isFenvoLor: Boolean,
    val fenvoLorItemCount: Int,
    val isRedeemed: Boolean,
)
