package app.bonus2

import java.math.BigDecimal

/**
 * Domain model representing a discount in the basket.
 *
 * @property products List of products that are part of this discount
 * @property amount Total discount amount
 * @property hasPercentageDiscount Whether this is a percentage-based discount
 * @property bonusLabel Optional label for bonus discounts
 * @property percentageText Optional text for percentage discounts
 */
data class DiscountItem(
    val products: List<DiscountProduct>,
    val amount: BigDecimal,
    val hasPercentageDiscount: Boolean = false,
    val bonusLabel: String? = null,
    val percentageText: String? = null,
) {
}
