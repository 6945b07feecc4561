package app.product.actions

import app.filterable.BaseProductFilterViewModel
import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition

/** A product card's choose-alternative button: shows the product's alternatives, through the list's view model. */
class FilterButtonHandler(
    private val viewModel: BaseProductFilterViewModel<*>,
    val kind: Int,
) : (ItemRelativePosition, ProductCardViewData) -> Unit {
    override fun invoke(position: ItemRelativePosition, card: ProductCardViewData) {
        viewModel.onShowAlternativesClick(position, card, viewModel.pageName)
    }
}
