package app.screen

import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition

/**
 * What a product filter screen hands to its view model: retry, the search field's text and the
 * product card actions, each with the card's position and the list it is shown in.
 */
interface ProductFilterScreenActions {
    fun loadInitialPage()
    fun applyTextFilter(filterValue: String)
    fun onProductClick(position: ItemRelativePosition, item: ProductCardViewData, listName: String)
    fun onMinusClicked(position: ItemRelativePosition, item: ProductCardViewData, listName: String)
    fun onShowAlternativesClick(position: ItemRelativePosition, item: ProductCardViewData, listName: String)
    fun onActivatePremiumLabelClick(position: ItemRelativePosition, item: ProductCardViewData, listName: String)
    fun onSwipedToFavorize(position: ItemRelativePosition, item: ProductCardViewData, listName: String)
    fun onPlusClicked(position: ItemRelativePosition, item: ProductCardViewData, listName: String)
    fun onPickAndMixLabelClick(position: ItemRelativePosition, item: ProductCardViewData, listName: String)
}
