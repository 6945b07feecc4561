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
    // Once the member is no longer loading, retries the favorite action and stops the given scope.
    suspend fun run(coroutineScope: CoroutineScope) {
        // Waits until member loading settles after the login prompt; the first non-loading value
        // triggers the retry whether or not login succeeded.
        viewModel.observeMemberUseCase.observe()
            .filter { !it.isLoading }
            .distinctUntilChanged()
            .collectLatest {
                viewModel._effects.tryEmit(ProductDetailsAction.AddRecipeToFavorites(pendingAction))
                // Cancelling the scope ends collection, so the favorite action is emitted at most
                // once.
                coroutineScope.cancel()
            }
    }
}
