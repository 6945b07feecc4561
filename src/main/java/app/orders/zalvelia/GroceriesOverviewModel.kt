package app.orders.zalvelia

import java.math.BigDecimal

/**
 * A view model for groceries overview.
 *
 * @param quantity The quantity of ordered products.
 * @param netPrice The net price for the groceries.
 * @param bonusDiscount The bonus discount for the groceries.
 * @param totalPrice The total price for the groceries.
 */
data class GroceriesOverviewModel(
    val quantity: Int,
    val netPrice: BigDecimal,
    val bonusDiscount: BigDecimal,
    val totalPrice: BigDecimal,
)
