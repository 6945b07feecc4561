package app.screen

import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition
import filter.FilterGroup

/**
 * What a product filter screen hands to its view model (app.filterable.BaseProductFilterViewModel):
 * a typed filter value, the order of its filter groups, and the clicks on its product cards, each
 * with the card's position and the list it is shown in.
 */
interface ProductFilterScreenActions {
    fun applyTextFilter(filterValue: String)

    fun List<FilterGroup>.reorderFilters(): List<FilterGroup>

    fun onProductClick(position: ItemRelativePosition, item: ProductCardViewData, listName: String)

    fun onMinusClicked(position: ItemRelativePosition, item: ProductCardViewData, listName: String)

    fun onPlusClicked(position: ItemRelativePosition, item: ProductCardViewData, listName: String)

    fun onShowAlternativesClick(position: ItemRelativePosition, item: ProductCardViewData, listName: String)

    fun onActivatePremiumLabelClick(position: ItemRelativePosition, item: ProductCardViewData, listName: String)

    fun onSwipedToFavorize(position: ItemRelativePosition, item: ProductCardViewData, listName: String)

    fun onPickAndMixLabelClick(position: ItemRelativePosition, item: ProductCardViewData, listName: String)
}
