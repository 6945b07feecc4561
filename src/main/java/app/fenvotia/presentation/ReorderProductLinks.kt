/*
 * Places the first one or two sponsored entries at slots from calculateVisibleCount, computed
 * without and with first-row expansion from minimumIndex, then regroups the list through
 * ItemGridUtils.groupIntoColumns with numColumns.
 */
package app.fenvotia.presentation

import app.model.basket.ProductCardViewData
import app.productlist2.ItemGridUtils

internal class ReorderProductLinks(
    val sponsoredProducts: List<Any?>,
    val minimumIndex: Int,
    val numOfItems: Int,
    val numColumns: Int,
) : Function1<List<Any?>, List<Any?>> {
    override operator fun invoke(list: List<Any?>): List<Any?> {
        val visibleItemCount = sponsoredProducts.calculateVisibleCount(minimumIndex, firstRowExpanded = false)
        val visibleItemCountWithSpread = sponsoredProducts.calculateVisibleCount(minimumIndex, firstRowExpanded = true)
        val mutableList = list.toMutableList()

        // The first item always moves to its slot; the second one only when the list is long enough.
        mutableList.remove(sponsoredProducts.first())
        // The insert happens after the removal, so visibleItemCount indexes the list without that
        // entry.
        mutableList.add(visibleItemCount, sponsoredProducts.first())
        // numOfItems must exceed the expanded slot, so slot 4 needs at least 5 items.
        if (numOfItems >= visibleItemCountWithSpread + 1 && sponsoredProducts.size >= 2) {
            mutableList.remove(sponsoredProducts[1])
            mutableList.add(visibleItemCountWithSpread, sponsoredProducts[1])
        }

        return with(ItemGridUtils) { mutableList.groupIntoColumns(numColumns, listOf(ProductCardViewData::class)) }
    }
}
