/*
 * When invoked, refreshes the view model's lanes only if its state delegate is active.
 */
package app.cooking.overview

internal class PendingActionInvoker(
    val viewModel: CookingOverviewViewModel
) : () -> Unit {
    override fun invoke() {
        with(viewModel.stateDelegate) {
            if (active) refreshLanes()
        }
    }
}
