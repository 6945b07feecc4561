/*
 * Callback with no arguments that chooses its action by id. Id 0 calls onDismiss on OrderActions.
 * Any other id posts ProductDetailAction.Close to the bundle view model's navigation.
 */
package app.content2

import app.giftcard.ui.ProductBundleViewModel
import app.order.ui.OrderActions
import app.shop.model.ProductDetailAction

/**
 * The receiver must have the type that the id expects, or the cast throws ClassCastException when
 * the callback runs.
 */
class ActionFunction(private val id: Int, private val receiver: Any?) : () -> Unit {
    override fun invoke() {
        when (id) {
            0 -> {
                (receiver as OrderActions).onDismiss()
            }

            else -> {
                (receiver as ProductBundleViewModel).mutableNavigation.post(ProductDetailAction.Close)
            }
        }
    }
}
