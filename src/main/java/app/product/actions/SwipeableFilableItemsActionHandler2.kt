package app.product.actions

import app.filterable.BaseProductFilterViewModel
import app.model.basket.LargeProductCard
import app.swipe.ItemRelativePosition

/** A product card shown on screen: hands the card to the list's view model as bound. */
class SwipeableFilableItemsActionHandler2(
    private val viewModel: BaseProductFilterViewModel<*>,
    val kind: Int,
) : (ItemRelativePosition, LargeProductCard) -> Unit {
    override fun invoke(position: ItemRelativePosition, card: LargeProductCard) {
        viewModel.onItemBound(card)
    }
}
