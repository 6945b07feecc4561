package app.product.actions

import app.filterable.BaseProductFilterViewModel
import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition

/** A product card's premium label: opens the premium activation, through the list's view model. */
class SwipeableFilableItemsActionHandler(
    private val viewModel: BaseProductFilterViewModel<*>,
    val kind: Int,
) : (ItemRelativePosition, ProductCardViewData) -> Unit {
    override fun invoke(position: ItemRelativePosition, card: ProductCardViewData) {
        viewModel.onActivatePremiumLabelClick(position, card, viewModel.pageName)
    }
}
