package checkout.completeorder

import app.checkout.model.CheckoutModel

internal class HandleLatestCheckoutLambda(
    private val viewModel: CompleteOrderViewModel,
    private val event: CheckoutModel
) {
    operator fun invoke() {
        // Each sample id maps to true unless the sample was rejected; with duplicate ids, the last
        // entry wins.
        viewModel.samplesSelectionTracker.update(
            other = event.samples
                .associate { sampleItem -> Pair(sampleItem.sample.id, !sampleItem.rejected) }
        )
    }
}
