/*
 * Stores a new title by copying the view state, but only while it is ScreenContent.WebUrl; other
 * states ignore it.
 */
package app.feedback

import webflow3.ScreenContent

internal class TitleChangedReference(private val viewModel: WebViewViewModel) : (String?) -> Unit {
    override fun invoke(title: String?) {
        val state = viewModel.viewState.value
        if (state is ScreenContent.WebUrl) {
            val newState = state.copy(title = title)
            viewModel.viewStateFlow.value = newState
        }
    }
}
