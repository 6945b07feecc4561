/*
 * Passes each WebFlowUpdate it receives to the view model's onWebFlowHandleUrl.
 */
package app.feedback

import webflow3.WebFlowUpdate

internal class WebFlowHandleUrlReference(private val viewModel: WebViewViewModel) : (WebFlowUpdate) -> Unit {
    override fun invoke(update: WebFlowUpdate) {
        viewModel.onWebFlowHandleUrl(update)
    }
}
