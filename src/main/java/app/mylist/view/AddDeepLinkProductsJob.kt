/*
 * Pushes deep-linked product quantities into the basket, refreshes the list, then reports the
 * counts; each step runs only after the previous one succeeds.
 */
package app.mylist.view

import logging.Logger
import nl.ah.appie.framework.network.error.RequestException

internal class AddDeepLinkProductsJob(
    private val viewModel: ListViewModel,
    private val productQuantities: HashMap<Long, Int>
) {
    suspend fun run() {
        try {
            viewModel.addProductsFromDeepLinkUseCase.syncBasket(productQuantities)
            viewModel.refreshListSync()
            viewModel.onProductsCounted(productQuantities)
        } catch (e: RequestException) {
            // Request failures are only logged, so later steps are skipped and nothing reaches the
            // UI.
            Logger.d("Failed to add products from deeplink")
        }
    }
}
