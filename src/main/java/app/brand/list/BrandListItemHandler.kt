package app.brand.list

import app.brand.ProductBrandViewModel
import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition

/** A brand page product card's click: opens the product through the brand page's view model. */
class BrandListItemHandler(
    private val viewModel: ProductBrandViewModel,
    val kind: Int,
) : (ItemRelativePosition, ProductCardViewData) -> Unit {
    override fun invoke(position: ItemRelativePosition, card: ProductCardViewData) {
        viewModel.onProductClick(position, card, viewModel.pageName)
    }
}
