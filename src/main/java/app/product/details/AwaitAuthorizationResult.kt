package app.product.details

import app.recipe2.RecipeModelViewData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.distinctUntilChanged

internal class AwaitAuthorizationResult(
    private val viewModel: ProductDetailRecipeSuggestionsLaneViewModelDelegateImpl,
    private val pendingAction: RecipeModelViewData,
) {
    // Once the member is logged in, retries the favorite action and stops the given scope.
    suspend fun run(coroutineScope: CoroutineScope) {
        // Waits until the member is logged in after the login prompt (as the top bar's
        // AwaitAuthorizationResultObserver does); without a login the action is not retried.
        viewModel.observeMemberUseCase()
            .filter { it.loggedIn }
            .distinctUntilChanged()
            .collectLatest {
                viewModel._effects.tryEmit(ProductDetailsAction.AddRecipeToFavorites(pendingAction))
                // Cancelling the scope ends collection, so the favorite action is emitted at most
                // once.
                coroutineScope.cancel()
            }
    }
}
