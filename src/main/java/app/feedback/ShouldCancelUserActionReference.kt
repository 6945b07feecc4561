/*
 * Forwards each WebFlowUpdate to the view model and returns its cancel decision unchanged.
 */
package app.feedback

import webflow3.WebFlowUpdate

internal class ShouldCancelUserActionReference(private val viewModel: WebViewViewModel) : (WebFlowUpdate) -> Boolean {
    override fun invoke(update: WebFlowUpdate): Boolean {
        return viewModel.shouldCancelUserAction(update)
    }
}
