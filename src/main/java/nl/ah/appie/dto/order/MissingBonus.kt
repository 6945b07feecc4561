/*
 * Pairs a ProductCard with its count, missing bonus offer quantity and discount unit type.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep

@Keep
data class MissingBonus(
    val discountUnitType: String = "",
    val missingBonusOfferQuantity: Long = 0,
    val product: ProductCard = ProductCard(),
    val productCount: Long = 0
)
