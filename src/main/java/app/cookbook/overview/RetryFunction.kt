/*
 * Callback that triggers a retry through the view model's content loader retry handler.
 */
package app.cookbook.overview

class RetryFunction(private val viewModel: CookbookOverviewViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.contentLoader.retryHandler.retry()
    }
}
