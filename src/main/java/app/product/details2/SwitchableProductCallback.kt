/*
 * Holds two callbacks. SwitchableProductCallback reports a product addition to the detail view
 * model. SwitchableProductCallback2 ignores the position and items it receives and emits an
 * ItemsAddedToCart effect on the week menu view model.
 */
package app.product.details2

import dialogitems.ContentItems
import app.model.basket.ProductCardViewData
import app.picker.model.WeekMenuEffect
import app.swipe.ItemRelativePosition
import app.ui.hilt2.WeekMenuViewModel
import nl.ah.appie.product.details.ui.view.ProductDetailFragment

class SwitchableProductCallback(
    private val fragment: ProductDetailFragment
) : (ItemRelativePosition, ProductCardViewData) -> Unit {
    override fun invoke(position: ItemRelativePosition, product: ProductCardViewData) {
        fragment.viewModel.onProductAdded(position, product, product.title)
    }
}

class SwitchableProductCallback2(
    private val viewModel: WeekMenuViewModel
) : (Int, List<*>) -> Unit {
    override fun invoke(position: Int, items: List<*>) {
        // Login state is read at call time. The second flag passed to ProductsChoice is always
        // false.
        val choice = ContentItems.ProductsChoice(viewModel.isMemberLoggedIn.value, false)
        viewModel.mutableEvents.emit(WeekMenuEffect.ItemsAddedToCart(choice))
    }
}
