package orderoverview

/**
 * Runs the step submission with the flag turned off.
 */
internal class HideLoadingHandler(private val viewModel: OrderOverviewViewModel) : () -> Unit {

    override fun invoke() {
        // false is passed to the step submission, matching the handler's loading-hide role.
        viewModel.submitStep(false)
    }
}
