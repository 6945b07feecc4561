/*
 * Copies the sample choices from one checkout model into the view model's samplesSelectionTracker,
 * keyed by each sample's webshopId.
 */
package checkout.completeorder

import app.checkout.model.CheckoutModel

internal class HandleLatestCheckoutLambda(
    private val viewModel: CompleteOrderViewModel,
    private val event: CheckoutModel
) {
    operator fun invoke() {
        viewModel.samplesSelectionTracker.addAll(
            other = event.samples
                .associateTo(LinkedHashMap()) { sampleItem -> Pair(sampleItem.sample.webshopId, !sampleItem.rejected) }
        )
    }
}
