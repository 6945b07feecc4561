package app.feedback

import webflow.state.WebFlowUrlUpdate

internal class WebFlowHandleUrlReference(private val viewModel: WebViewViewModel) : (WebFlowUrlUpdate) -> Unit {
    /**
     * Forwards each page update from the web client to the view model.
     */
    override fun invoke(update: WebFlowUrlUpdate) {
        viewModel.onWebFlowHandleUrl(update)
    }
}
