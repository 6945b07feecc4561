/*
 * Adds one unit of a product to the cart by passing the whole original product and a delta of 1 to
 * the view model's quantity use case; other item kinds are ignored.
 */
package app.pelnetro.ui

import pelnetro.presentation.PelneTroViewModel
import app.delivery.discount.DeliveryDiscountItem

/**
 * User confirms to add +1 product in cart
 * */
internal class OnPlusClickedReference(private val viewModel: PelneTroViewModel) : (DeliveryDiscountItem) -> Unit {
    override fun invoke(viewData: DeliveryDiscountItem) {
        when (viewData) {
            is DeliveryDiscountItem.ProductItem -> {
                viewModel.changeShoppableQuantityUseCase.updateQuantity(viewData.productCardViewData.originalProduct, 1)
            }

            else -> Unit
        }
    }
}
