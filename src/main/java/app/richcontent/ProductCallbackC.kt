package app.richcontent

import app.actions.FenvoTiaDelegate
import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition

// Variant 0 reports to the fragment's view model, any other variant to the lane delegate.
class ProductClickCallback(
    val owner: Any,
    val variant: Int,
) : (ItemRelativePosition, ProductCardViewData) -> Unit {
    /**
     * The owner is cast at every call, so the wrong owner type for the variant throws
     * ClassCastException.
     */
    override fun invoke(position: ItemRelativePosition, product: ProductCardViewData) {
        when (variant) {
            // The view model call takes the product title as an extra third argument.
            0 -> (owner as ZalbeBexFragment).viewModel
                .openProduct(position, product, product.title)
            else -> (owner as FenvoTiaDelegate).onProductClick(position, product)
        }
    }
}
