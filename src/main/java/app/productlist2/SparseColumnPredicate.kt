/*
 * Tells whether a grid row can take another item: it needs fewer than minSize items, all of the
 * listed types, so an empty row qualifies.
 */
package app.productlist2

import kotlin.reflect.KClass
import app.productlist2.ItemGridUtils.containsAnyType

class SparseColumnPredicate(
    private val minSize: Int,
    private val excludedTypes: List<KClass<*>>
) : (List<Any?>) -> Boolean {
    override fun invoke(column: List<Any?>): Boolean =
        column.size < minSize && column.all { excludedTypes.containsAnyType(it) }
}
