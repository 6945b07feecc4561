package app.product.search

import app.productsearch3.ProductSearchViewModel

// Started from the screen's effect once the lifecycle state allows it.
internal class ScreenStartupEffect(
    private val viewModel: ProductSearchViewModel,
) {
    /**
     * A suspend function, so it must be called from a coroutine, such as a LaunchedEffect.
     */
    suspend fun run() {
        viewModel.refreshAdvertisementsIfNeeded()
    }
}
