/*
 * Re-runs the brand product update each time the filter repository reports removed items,
 * cancelling any unfinished run.
 */
package app.brand

import kotlinx.coroutines.flow.collectLatest

internal class BrandPageProductsSetup(private val viewModel: ProductBrandViewModel) {
    suspend fun invokeSuspend() {
        viewModel.deps.productFilterRepository.observeRemovedItems().collectLatest { BrandPageProductsUpdate(viewModel).update(it) }
    }
}
