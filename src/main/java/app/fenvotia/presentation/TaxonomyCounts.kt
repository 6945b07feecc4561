/*
 * Computes a visible item count for this list. A productCount of 1 gives fixed values. Otherwise
 * the count is productCount times a multiplier plus the product cards in a leading slice.
 */
package app.fenvotia.presentation

import app.checkout.DismissActivity
import app.helpers.indexOfFirstOrNull
import app.model.basket.ProductCardViewData

// When the computed count lands exactly on the matched index, one more item is shown.
fun List<*>.calculateVisibleCount(
    productCount: Int,
    firstRowExpanded: Boolean,
): Int {
    val productsVisibleCount =
        when (productCount) {
            1 -> if (firstRowExpanded) 10 else 2
            else -> {
                // Example: productCount 2 expanded uses multiplier 3. It scans the first min(7,
                // size) items and, with two product cards there, returns 8.
                val iterable = subList(0, minOf(1 + productCount * if (firstRowExpanded) if (productCount == 2) 3 else 4 else 1, size))
                productCount * (if (firstRowExpanded) if (productCount == 2) 3 else 4 else 1) + iterable.count { it is ProductCardViewData }
            }
        }
    return if (indexOfFirstOrNull(DismissActivity(3)) == productsVisibleCount) productsVisibleCount + 1 else productsVisibleCount
}
