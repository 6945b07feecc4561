/*
 * Callback with no arguments that chooses its action by id. Id 0 calls onBack on OrderActions. Any
 * other id reads the bundle view model's current product state, and only when that state is
 * Success does it launch the add-products coroutine.
 */
package app.content2

import androidx.lifecycle.viewModelScope
import app.coroutine.CoroutineLauncher
import app.giftcard.ui.AddProductsClickedCoroutine
import app.giftcard.ui.ProductBundleViewModel
import app.order.ui.OrderActions
import app.shop.model.ProductsWithQuantityResult

class StateLaunchFunction(private val id: Int, private val receiver: Any?) : () -> Unit {
    override fun invoke() {
        when (id) {
            0 -> {
                (receiver as OrderActions).onBack()
            }

            else -> {
                // For any other state the click does nothing, so no coroutine starts.
                val viewModel = receiver as ProductBundleViewModel
                viewModel
                    .mutableProductState.value.let { state ->
                        if (state is ProductsWithQuantityResult.Success) {
                            // The coroutine runs in viewModelScope, so it is cancelled when the
                            // view model is cleared.
                            CoroutineLauncher.launch(
                                viewModel.viewModelScope,
                                block = AddProductsClickedCoroutine(state, viewModel, null)
                            )
                        }
                    }
            }
        }
    }
}
