/*
 * Groups basket discounts, items and totals, defaulting to empty lists and a default Subtotals.
 */
package nl.ah.appie.dto.velvetia

import androidx.annotation.Keep

@Keep
data class Basket(
    val discounts: List<Discount> = emptyList(),
    val items: List<Item> = emptyList(),
    val totals: Subtotals = Subtotals()
)
