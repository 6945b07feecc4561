package app.productlist2

import kotlin.reflect.KClass
import app.helpers.indexOfFirstOrNull

internal object ItemGridUtils {
    fun List<KClass<*>>.containsAnyType(item: Any?): Boolean =
        any { type -> type.isInstance(item) }

    fun <T, R> List<T>.insertAfterItem(
        item: T,
        otherItem: R,
        columnSize: Int,
        cardTypes: List<KClass<*>>
    ): List<T> {
        var list = this
        // Inserts right after the first element equal to otherItem; if none matches, the list
        // returns unchanged without regrouping.
        val current = list.indexOfFirstOrNull { it == otherItem }
        if (current != null) {
            list = list.toMutableList()
            list.add(current + 1, item)
            return list.groupIntoColumns(columnSize, cardTypes) as List<T>
        }
        return list
    }

    /** [items] grouped as [groupIntoColumns] does, in rows of [gridColumnCount] items of [sizeFilters]. */
    @JvmName("groupItemsIntoColumns")
    fun groupIntoColumns(items: List<Any>, gridColumnCount: Int, sizeFilters: List<KClass<*>>): List<Any> =
        items.groupIntoColumns(gridColumnCount, sizeFilters) as List<Any>

    /** [items] with [itemToInsert] right after [insertAfter], grouped in rows of [gridColumnCount] items of [groupFilters]. */
    @JvmName("insertItemAfterItem")
    fun insertAfterItem(
        items: List<Any>,
        itemToInsert: Any,
        insertAfter: Any,
        gridColumnCount: Int,
        groupFilters: List<KClass<*>>,
    ): List<Any> = items.insertAfterItem(itemToInsert, insertAfter, gridColumnCount, groupFilters)

    fun List<Any?>.groupIntoColumns(columnSize: Int, gridTypes: List<KClass<*>>): List<Any?> {
        // Fewer than two per column means nothing to group, so the list returns as is.
        if (columnSize < 2) return this
        val result = mutableListOf<MutableList<Any?>>()

        // Items of the grid types go into the first column that still has room
        for (item in this) {
            // Searched per item, so each grid item joins the earliest open column; e.g. size 2,
            // items A,B,C all grid types give [A,B],[C].
            val next = result.indexOfFirstOrNull(
                SparseColumnPredicate(columnSize, gridTypes)
            )
            if (gridTypes.containsAnyType(item) && next != null) {
                result[next].add(item)
            } else {
                result.add(mutableListOf(item))
            }
        }
        // Flattening keeps overall order but pulls grid items next to earlier partners.
        return result.flatten()
    }
}
