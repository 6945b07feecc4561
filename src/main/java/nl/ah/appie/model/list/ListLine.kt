/*
 * Holds the shared state of a shopping list line: the wrapped item plus quantity, position,
 * grouping, store sorting and price fields. Subclasses build a copy by constructing a new line
 * with the same shoppable and source, then calling copyPropertiesTo. Equality and hashing look
 * only at shoppable.
 */
package nl.ah.appie.model.list

import androidx.annotation.Keep
import app.listing.ListItem
import nl.ah.appie.dto.shoppinglist.ListItemSorting
import java.math.BigDecimal

@Keep
sealed class ListLine<T : ListItem>(shoppable: T, val source: String = shoppable.imageUrl) : Cloneable {

  var listItemId: Long? = null
  open var shoppable: T = shoppable
  var quantity = 0
  var maxQuantity: Int? = null
  /**
   * Stays at Int.MAX_VALUE until a caller sets a real limit.
   */
  var availableQuantity = Int.MAX_VALUE
  var position = 0
  var isStricken = false
  var sourceId: Long? = null
  var groupId: String? = null
  var storeOrder: Int? = null
  var assortmentGroupId: Long? = null
  var catalog: String? = null
  var storeSortingSequenceBucket: String? = null
  var type: String? = null
  var sorting: ListItemSorting = ListItemSorting(0, "")
  var linePrice: BigDecimal? = null

  @Throws(CloneNotSupportedException::class)
  public override fun clone(): Any {
    // Object.clone makes a shallow copy, so the clone shares its sorting instance with this line.
    return super.clone()
  }

  abstract fun copy(): ListLine<T>

  open fun copyPropertiesTo(listLine: ListLine<T>) {
    listLine.shoppable = shoppable
    listLine.listItemId = listItemId
    listLine.quantity = quantity
    listLine.maxQuantity = maxQuantity
    listLine.position = position
    listLine.isStricken = isStricken

    listLine.groupId = groupId
    listLine.storeOrder = storeOrder
    listLine.sourceId = sourceId

    listLine.assortmentGroupId = assortmentGroupId
    listLine.catalog = catalog
    listLine.storeSortingSequenceBucket = storeSortingSequenceBucket
    listLine.type = type
    listLine.availableQuantity = availableQuantity
    listLine.linePrice = linePrice

    // A fresh ListItemSorting keeps a copy from sharing one sorting object with its source, unlike
    // clone.
    listLine.sorting = ListItemSorting(sorting.position, sorting.categoryLabel)
  }

  companion object {
    const val POSITION_NOT_SET = -1
  }

  /**
   * Two lines with equal shoppables are equal even when their quantity or position differ.
   */
  override fun equals(other: Any?): Boolean {
    return other is ListLine<*> && shoppable == other.shoppable
  }

  override fun hashCode(): Int {
    return shoppable.hashCode()
  }
}
