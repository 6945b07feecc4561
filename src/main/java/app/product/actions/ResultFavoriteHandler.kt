package app.product.actions

import app.filterable.BaseProductFilterViewModel
import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition

/** A product card's pick-and-mix label: opens the pick-and-mix offer, through the list's view model. */
class ResultFavoriteHandler(
    private val viewModel: BaseProductFilterViewModel<*>,
    val kind: Int,
) : (ItemRelativePosition, ProductCardViewData) -> Unit {
    override fun invoke(position: ItemRelativePosition, card: ProductCardViewData) {
        viewModel.onPickAndMixLabelClick(position, card, viewModel.pageName)
    }
}
