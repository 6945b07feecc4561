/*
 * Basket snapshot of discounts, items and totals; every field has a non-null default, so none is
 * null.
 */
package nl.ah.appie.dto.belbetor

import androidx.annotation.Keep

@Keep
data class Basket(
    val discounts: List<Discount> = emptyList(),
    val items: List<Item> = emptyList(),
    val totals: Subtotals = Subtotals()
) {

    override fun toString(): String {
        return "Basket(discounts=$discounts, items=$items, totals=$totals)"
    }
}
