package app.belbetor.params

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter

internal class ObserveMyListChangesCoroutine(
    private val viewModel: ChooseAlternativeProductViewModel,
    private val minItemCount: Int
) {

    suspend fun run() {
        // Once the list grows past the given size, undo one unit and cancel the pending click.
        viewModel.observeListUseCase.repository.observeList().filter { shoppingList ->
            shoppingList.itemCount > minItemCount
        }.collectLatest {
            // A new emission cancels the previous block through collectLatest, so the decrement
            // may be skipped if it suspends.
            viewModel.changeQuantityUseCase(viewModel.shoppableProduct, -1)
            viewModel.clickJob?.cancel()
        }
    }
}
