package checkout.completeorder

import com.eldevex.albertheijn.R

import app.checkout.analytics.FreebiesSubmitted
import app.design.utils.show
import app.settings.SnackbarData
import app.label.text.ResourceString
import app.checkout.model.SampleModel
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

/**
 * Holds the processing counter up for the whole step; the finally block releases it on every exit,
 * including the early return and any thrown error.
 */
suspend fun CompleteOrderViewModel.submitStepClicked(shoppablesToCheck: List<SampleModel>, productsToAdd: List<SampleModel>) {
    try {
        runningProcessingCounter.increment()

        // An empty list skips the availability check and counts as passed.
        val productAvailabilityCheck = if (shoppablesToCheck.isNotEmpty()) {
            submitChangedSamplesUseCase(shoppablesToCheck)
        } else true

        if (!productAvailabilityCheck) {
            // The availability check failed: show an error message and stop
            mutableSyncState.show(
                data = SnackbarData.Info(label = ResourceString(R.string.complete_order_favorites_load_error)),
                duration = 300.milliseconds
            )
            return
        }

        val items = applySampleSelection(productsToAdd, updateOrderMode = false)

        analyticsManager.eventTracker.post(FreebiesSubmitted(items))
        mutableEvents.post(orderOverviewDestinationUseCase(markComplete = true))
        // Keeps the counter raised for 500 ms after navigation is posted.
        delay(500.milliseconds)
    } finally {
        runningProcessingCounter.decrement()
    }
}
