/*
 * Submits the sample step while the view model's processing counter is raised. Changed samples are
 * checked first; a failed check shows a snackbar and stops. Otherwise the selection is applied and
 * tracked, and an order overview event is posted.
 */
package checkout.completeorder

import com.eldevex.albertheijn.R

import app.checkout.analytics.FreebiesSubmitted
import app.design.utils.show
import checkout2.CheckOutAction
import kotlinx.coroutines.coroutineScope
import order.checkout.usecases.SubmitChangedSamplesLambda
import app.settings.SnackbarData
import app.label.text.ResourceString
import app.checkout.model.SampleModel
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

internal suspend fun CompleteOrderViewModel.submitStepClicked(shoppablesToCheck: List<SampleModel>, productsToAdd: List<SampleModel>) {
    try {
        // Paired with the decrement in finally, so the counter drops on return, exception or
        // cancellation.
        runningProcessingCounter.increment()

        // An empty list skips the check and counts as passed.
        val productAvailabilityCheck = if (shoppablesToCheck.isNotEmpty()) {
            coroutineScope { SubmitChangedSamplesLambda(shoppablesToCheck, submitChangedSamplesUseCase)(this) }
        } else true

        if (!productAvailabilityCheck) {
            // The availability check failed: show an error message and stop
            show(
                flow = mutableSyncState,
                value = SnackbarData.Info(message = ResourceString(R.string.complete_order_favorites_load_error)),
                showDuration = 300.milliseconds
            )
            return
        }

        val items = applySampleSelection(productsToAdd, didChangeOneUnselect = false)

        eventTracker.track(FreebiesSubmitted(items))
        mutableEvents.post(orderOverviewDestination(markComplete = true))
        // Keeps the counter raised half a second longer after the navigation event is posted.
        delay(500.milliseconds)
    } finally {
        runningProcessingCounter.decrement()
    }
}
