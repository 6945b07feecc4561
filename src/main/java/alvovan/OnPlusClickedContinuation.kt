package alvovan

import app.model.basket.ProductCardViewData
import webshop.formatWebShopItemId

/**
 * Loads the cross-sell lane items for the product whose plus button was clicked.
 */
class OnPlusClickedContinuation(private val viewModel: AlvoVanViewModel, private val item: ProductCardViewData) {
    suspend operator fun invoke() {
        // The raw detail id is formatted before it is used as the product id for the cross-sell
        // lane.
        val productId = formatWebShopItemId(item.details.id)
        val title = item.title
        viewModel.crossSellLaneViewModelDelegate.loadItems(viewModel, productId, title)
    }
}
