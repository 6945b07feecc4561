package app.brand.actions

import app.brand.ProductBrandViewModel
import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition

/** A brand page product card swiped open: favorizes the product (or asks to log in first). */
class RevealItemHandler(
    private val viewModel: ProductBrandViewModel,
) : (ItemRelativePosition, ProductCardViewData) -> Unit {
    override fun invoke(position: ItemRelativePosition, card: ProductCardViewData) {
        viewModel.onSwipedToFavorize(position, card, viewModel.pageName)
    }
}
