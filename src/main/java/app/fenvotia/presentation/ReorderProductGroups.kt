/*
 * Rebuilds a list so the first one or two of items sit at slots from calculateVisibleCount,
 * without and with first-row expansion from position, then regroups it through
 * ItemGridUtils.groupIntoColumns with index as the column argument.
 */
package app.fenvotia.presentation

import app.model.basket.ProductCardViewData
import app.productlist2.ItemGridUtils

internal class ReorderProductGroups(
    val items: List<Any?>,
    val position: Int,
    val size: Int,
    val index: Int,
) : Function1<List<Any?>, List<Any?>> {
    override operator fun invoke(list: List<Any?>): List<Any?> {
        val visibleItemCount = items.calculateVisibleCount(position, firstRowExpanded = false)
        val visibleItemCountWithSpread = items.calculateVisibleCount(position, firstRowExpanded = true)
        val mutableList = list.toMutableList()

        // The first item always moves to its slot; the second one only when the list is long enough.
        mutableList.remove(items.first())
        // items must not be empty, since first() throws on an empty list.
        mutableList.add(visibleItemCount, items.first())
        // With visibleItemCountWithSpread 5, size must be at least 6; items.size >= 2 guards the
        // items[1] read.
        if (size >= visibleItemCountWithSpread + 1 && items.size >= 2) {
            mutableList.remove(items[1])
            mutableList.add(visibleItemCountWithSpread, items[1])
        }

        return with(ItemGridUtils) { mutableList.groupIntoColumns(index, listOf(ProductCardViewData::class)) }
    }
}
