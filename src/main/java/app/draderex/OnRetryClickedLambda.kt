/*
 * Handles a retry by setting the loading state first, then refreshing the content.
 */
package app.draderex

import app.quatevel.state.RecipeState

class OnRetryClickedLambda(
    private val viewModel: QuateVelViewModel,
) {
    suspend operator fun invoke() {
        viewModel.quateVelState.value = RecipeState.LoadingState
        viewModel.refreshContent()
    }
}
