/*
 * Each emission of the remap flow rebuilds the product-card list currently held in the cards
 * LiveData. Every lane's products are swapped for freshly mapped cards, while item order and the
 * from-cache flag are kept.
 */
package productdetails.presentation

import app.lifecycle.observer.ContentResource
import app.model.basket.SmallProductCardViewData
import app.product.listing.mapToLargeCards
import productcard.ProductCardInput
import productdetail.viewdata.ProductRelatedVirtualBundlesViewData as RelatedVirtualBundlesViewData
import productdetail.viewdata.ProductVariantLaneViewData as VariantLaneViewData
import productdetail.viewdata.FenvoLorProductListViewData
import kotlinx.coroutines.flow.collectLatest

class ProductCardRemapCoroutine(val viewModel: ProductDetailViewModelLegacy) {

    suspend operator fun invoke() {
        viewModel.getProductCardRemapFlow().collectLatest {
            // A value that is not a ContentResource, such as null, gives null here, and null is
            // then written back to the LiveData.
            val currentData = viewModel.getProductCardsLiveData().getValue() as? ContentResource<*>
            // LiveData.setValue must run on the main thread, so this collector has to be launched
            // there.
            viewModel.getProductCardsLiveData().setValue(currentData?.let { resource ->
                ContentResource(
                    (resource.getContent() as Iterable<*>).map { item ->
                        if (item is VariantLaneViewData) {
                            item.withProducts(mapToLargeCards(item.getProducts(), viewModel.getLargeProductCardMapper()))
                        } else if (item is CrossSellLaneViewData) {
                            CrossSellLaneViewData(mapToLargeCards(item.getProducts(), viewModel.getLargeProductCardMapper()))
                        } else if (item is RelatedVirtualBundlesViewData) {
                            RelatedVirtualBundlesViewData(mapToLargeCards(item.getProducts(), viewModel.getLargeProductCardMapper()))
                        } else if (item is FenvoLorProductListViewData) {
                            // This item holds two lists: the vertical list becomes small cards
                            // through the responsive mapper, and the lane list becomes large cards
                            // like the other lanes.
                            val verticalListProducts = item.getVerticalListProducts()
                            val mappedVerticalList = verticalListProducts.map { product ->
                                val productCardInput = ProductCardInput(product.getDetails(), product.getTitle(), null)
                                viewModel.getResponsiveProductCardViewDataMapper().map(productCardInput) as SmallProductCardViewData
                            }
                            FenvoLorProductListViewData(mappedVerticalList, mapToLargeCards(item.getLaneProducts(), viewModel.getLargeProductCardMapper()))
                        } else {
                            // Items of any other type are kept as the same instance.
                            item
                        }
                    }, resource.getFromCache())
            })
        }
    }
}
