/*
 * Forwards each checkout screen state to the view model's handleContentUpdate, suspending until
 * that call returns.
 */
package checkout.completeorder

import app.checkout.state.CheckoutScreenState

internal class ContentUpdateFunction(
    private val viewModel: CompleteOrderViewModel
) {
    suspend operator fun invoke(contentState: CheckoutScreenState) {
        viewModel.handleContentUpdate(contentState)
    }
}
