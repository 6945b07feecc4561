/*
 * Acts as a no-argument callback that asks the view model to refresh the checkout button.
 */
package orderoverview

/**
 * Refreshes the checkout button.
 */
internal class ContentRefreshHandler(private val viewModel: OrderOverviewViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.refreshCheckoutButton()
    }
}
