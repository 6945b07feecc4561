/*
 * Price pair with bonus flags. A factory drops any price that fails isPositive, and
 * getDisplayPrice resolves the pair to one value.
 */
package app.image

import app.helpers.isPositive
import java.math.BigDecimal

data class PriceModel(
    val offerPrice: BigDecimal?,
    val basePrice: BigDecimal?,
    val isBonus: Boolean,
    val isBonusPrice: Boolean
) {

    object PriceModelFactory {
        /**
         * Takes basePrice before offerPrice, the reverse of the constructor's order, so swapping
         * arguments here would silently swap the fields.
         */
        fun create(
            basePrice: BigDecimal?,
            offerPrice: BigDecimal?,
            isBonus: Boolean = false,
            isBonusPrice: Boolean = false
        ): PriceModel {
            val validOfferPrice = when {
                offerPrice == null -> null
                offerPrice.isPositive() -> offerPrice
                else -> null
            }
            val validBasePrice = when {
                basePrice == null -> null
                basePrice.isPositive() -> basePrice
                else -> null
            }

            return PriceModel(validOfferPrice, validBasePrice, isBonus, isBonusPrice)
        }
    }

    /**
     * Prefers the offer price, then the base price, then zero: offer null with base 2.50 gives
     * 2.50, and both null gives 0.
     */
    fun getDisplayPrice() = offerPrice ?: basePrice ?: BigDecimal.ZERO
}
