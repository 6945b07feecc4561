/*
 * Mirrors the view model's isLoading flag into a successful offer list: on each emission of the
 * dispatcher flow it rebuilds every product item's button state, drops the last item's highlight
 * and writes back a copied state.
 */
package app.draderex

import app.quatevel.state.OfferListItem
import app.quatevel.state.RecipeState
import kotlinx.coroutines.flow.collectLatest

class InitLoadLambda(
    private val viewModel: QuateVelViewModel,
) {
    suspend operator fun invoke() {
        viewModel.dispatcherProvider.dispatcher.collectLatest {
            // Only a success state is rewritten; any other state leaves that emission without
            // effect.
            val current = viewModel.quateVelState.value as? RecipeState.SuccessState
            if (current != null) {
                val loggedIn = viewModel.isLoading.value
                val amended = current.items.mapIndexed { index, item ->
                    if (item is OfferListItem.OfferProductListItem) {
                        val productCardViewData = item.offerProductCardViewData.details
                        // Buttons show loading and are disabled while isLoading is true;
                        // logViewPosition is one-based, so the item at index 0 logs position 1.
                        viewModel.listItemViewDataFactory.create(
                            data = productCardViewData,
                            buttonShowsLoading = loggedIn,
                            buttonEnabled = !loggedIn,
                            logViewPosition = index + 1
                        )
                    } else {
                        item
                    }
                }.toMutableList()
                // The last item of the list is always shown without highlight
                amended[amended.lastIndex] = QuateVelViewModel.withoutHighlight(amended.last())
                viewModel.quateVelState.value = current.copy(items = amended)
            }
        }
    }
}
