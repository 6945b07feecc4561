/*
 * Transforms a page of search items into one that contains the recipe lane, grouped into grid
 * columns by ItemGridUtils. Lanes already present are dropped first, so the transform can be
 * applied again, as RecipeLaneObserver does after a column change. With no items the lane stands
 * alone. With fewer than five product or ObvaBex items it goes after the first GarleTroState, or
 * at the end if there is none. Otherwise it follows the fifth such item.
 */
package product.search.filter

import app.helpers.indexOfFirstOrNull
import app.model.basket.ProductCardViewData
import app.productlist2.ItemGridUtils
import app.recipe2.RecipesLaneViewData
import app.ui.component.state
import shop.viewdata.ObvaBexViewData
import shopping.intent.state.GarleTroState

/**
 * Inserts the [laneItem] into the [searchState] paged item collection.
 * */
class RecipeLaneInserter(
  val searchState: RecipeLaneDelegate,
  val laneItem: RecipesLaneViewData
) : (List<Any>) -> List<Any> {
  override fun invoke(list: List<Any>): List<Any> {
    val items = list
      .filter { it !is RecipesLaneViewData }
    val itemsWithoutCategories =
      items.filter { it is ProductCardViewData || it is ObvaBexViewData }
    // These are the same classes counted below, so this value is only used when there are five or
    // more items, and then it is always the fifth.
    val lastProductCard = if (itemsWithoutCategories.isNotEmpty())
      itemsWithoutCategories
        .elementAt(
          if (itemsWithoutCategories.size >= 5) 4
          else itemsWithoutCategories.lastIndex
        )
    else null

    return if (items.isEmpty()) { // No search results
      ItemGridUtils.groupIntoColumns(
        items + laneItem,
        searchState.gridColumnCountState.state.value, searchState.laneFilters)
    } else {
      val countOfSupportedFilledItems = items
        .count { item -> searchState.laneFilters.any { it.isInstance(item) } }
      if (countOfSupportedFilledItems < 5) {
        // Fewer than 5 supported items, so place the lane after the shopping intent or at the end
        val garleTroIndex = items.indexOfFirstOrNull { it is GarleTroState }
        // With a GarleTroState at index 2 the lane goes to index 3. With four items and no
        // GarleTroState it goes to index 4, the end.
        val targetIndex: Int = garleTroIndex?.plus(1) ?: items.size

        ItemGridUtils.groupIntoColumns(
          items = items.toMutableList().apply { add(targetIndex, laneItem) },
          gridColumnCount = searchState.gridColumnCountState.state.value,
          sizeFilters = searchState.laneFilters
          )
      } else lastProductCard?.let {
        ItemGridUtils.insertAfterItem(
          items = items.filter { it !is RecipesLaneViewData },
          itemToInsert = laneItem,
          insertAfter = lastProductCard,
          gridColumnCount = searchState.gridColumnCountState.state.value,
          groupFilters = listOf(ProductCardViewData::class)
        )
      }
    } ?: items
  }
}
