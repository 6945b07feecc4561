/*
 * Handles a checkout result: a success with a non-null model launches HandleLatestCheckoutLambda
 * on the IO dispatcher in the view model's scope, while errors do nothing.
 */
package checkout.completeorder

import androidx.lifecycle.viewModelScope
import app.checkout.model.CheckoutModel
import order.checkout.usecases.CheckoutError
import kotlinx.coroutines.Dispatchers
import result.Result2 as Result
import kotlinx.coroutines.launch

internal class LatestCheckoutModelLambda(private val viewModel: CompleteOrderViewModel) {
    /**
     * Returns right after launching without waiting for the tracker update, and the launched job
     * is cancelled along with viewModelScope.
     */
    suspend operator fun invoke(result: Result<CheckoutError, CheckoutModel>) {
        (result as? Result.Success<CheckoutModel>)?.value?.let { event ->
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                HandleLatestCheckoutLambda(viewModel, event)()
            }
        }
    }
}
