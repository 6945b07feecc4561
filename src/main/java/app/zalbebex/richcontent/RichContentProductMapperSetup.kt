/*
 * Rebuilds the product cards of a successful rich content state whenever the presenter reports
 * updated items. Because collectLatest is used, a new emission cancels a rebuild that is still
 * running. Every product is mapped again with the list name "/richcontent", and the result
 * replaces the state only if no other change happened in the meantime.
 */
package app.zalbebex.richcontent

import ixnobex.RichContentState
import kotlinx.coroutines.flow.collectLatest
import productcard.ResponsiveProductCardViewDataMapperParams

class RichContentProductMapperSetup(
    private val viewModel: RichContentViewModel,
) {
    suspend fun setupProductMapper() {
        viewModel.productModelCollectionPresenter.observeUpdatedItems().collectLatest {
            // An emission that arrives while the state is not Success is skipped.
            val currentState = viewModel.mutableUiState.value as? RichContentState.Success ?: return@collectLatest
            var newState: RichContentState.Success
            // Retries until compareAndSet wins, so a concurrent state change forces the list to be
            // rebuilt instead of overwritten. The products come from the state read in this pass.
            do {
                val old = viewModel.mutableUiState.value
                // The Success check is repeated on every retry, because a concurrent update may
                // have moved the state away from Success.
                val currentData = (old as? RichContentState.Success ?: return@collectLatest).richContentViewData
                // Each card is built from the product's originalProduct, not from the card data it
                // already had.
                val newProductList = currentData.products.map { productCardData ->
                    viewModel.responsiveProductCardMapper.map(
                        params = ResponsiveProductCardViewDataMapperParams(
                            product = productCardData.originalProduct,
                            listName = "/richcontent",
                            analyticsExtraMetaData = null,
                        ),
                    )
                }
                newState = RichContentState.Success(richContentViewData = currentData.copy(products = newProductList))
            } while (!viewModel.mutableUiState.compareAndSet(old, newState))
        }
    }
}
