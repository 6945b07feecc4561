package app.feedback

import webflow.state.WebFlowUrlUpdate

internal class ShouldCancelUserActionReference(private val viewModel: WebViewViewModel) : (WebFlowUrlUpdate) -> Boolean {
    /**
     * The result decides whether the WebView blocks the navigation.
     */
    override fun invoke(update: WebFlowUrlUpdate): Boolean {
        return viewModel.shouldCancelUserAction(update)
    }
}
