/*
 * When invoked as a callback, fires the retry trigger of the view model's latestCheckoutFetcher.
 */
package app.checkout2

import app.util.flow.trigger
import checkout.completeorder.CompleteOrderViewModel

class RetryAction(
    private val viewModel: CompleteOrderViewModel,
) : () -> Unit {
    
    override fun invoke() {
        viewModel.latestCheckoutFetcher.retryTrigger.trigger()
    }
}
