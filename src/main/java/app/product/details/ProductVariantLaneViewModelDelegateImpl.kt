/*
 * Adds a lane of variant products to a product detail screen's shared view state and keeps that
 * lane's cards in step with removals. bind stores the caller's state flow and analytics data. It
 * also starts a coroutine that remaps every lane card whenever the presenter reports removed
 * items. loadVariantLane then fetches variants from the repository, maps them into lane view data
 * and inserts the lane after the Nutri-Score item. bind must run first, because state is lateinit
 * and both paths read it.
 */
package app.product.details

import app.checkout7.Product2
import app.filter.model.AnalyticsExtraMetaData
import app.helpers.indexOfFirstOrNull
import app.mapping3.formatWebShopItemId
import app.product.details3.ProductDetailRepositoryHolder
import app.product.listing.mapRecommendedProducts
import app.productcard2.ProductCollectionPresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger2
import nl.ah.appie.framework.network.error.RequestException
import productcard.LargeProductCardViewDataMapper
import productcard.LargeProductCardViewDataMapperParams
import productdetail.viewdata.ProductDetailNutriscoreViewData
import productdetail.viewdata.ViewDataItem
import productdetail.viewdata.ProductVariantLaneViewData
import productdetail.viewdata.FenvoLorProductListViewData

class ProductVariantLaneViewModelDelegateImpl(
    private val scope: CoroutineScope,
    private val getProductVariantsUseCase: ProductDetailRepositoryHolder,
    private val largeProductCardViewDataMapper: LargeProductCardViewDataMapper,
    private val productCollectionPresenter: ProductCollectionPresenter
) : ProductVariantLaneDelegate {
    /**
     * Set only by bind; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var state: MutableStateFlow<ViewDataItem>
    private var analyticsMetaData: AnalyticsExtraMetaData? = null
    @Suppress("UNCHECKED_CAST")
    override fun bind(params: ProductVariantLaneDelegate.Params) {
        // The cast drops the out projection so update can write items back into the caller's flow,
        // which sees every change.
        this.state = params.state as MutableStateFlow<ViewDataItem>
        this.analyticsMetaData = params.analyticsExtraMetaData

        scope.launch {
            // On each removal signal, the lane cards are rebuilt; while the state is not loaded,
            // it is kept as it is.
            productCollectionPresenter.observeRemovedItems().collectLatest {
                state.update { current ->
                    current.asLoaded()?.let { content ->
                        content.copy(
                            items = content.items.map { item ->
                                if (item is ProductVariantLaneViewData) {
                                    // Each card is mapped again from its stored original product,
                                    // list name and analytics data; other items pass through
                                    // unchanged.
                                    item.withProducts(
                                        item.products.mapTo(ArrayList()) {
                                            largeProductCardViewDataMapper.map(
                                                LargeProductCardViewDataMapperParams(
                                                    product = it.originalProduct,
                                                    listName = it.listName,
                                                    analyticsExtraMetaData = it.analyticsExtraMetaData
                                                )
                                            )
                                        }
                                    )
                                } else {
                                    item
                                }
                            }
                        )
                    } ?: current
                }
            }
        }
    }

    /**
     * Inserts only when a lane was produced and the state is loaded at update time; otherwise the
     * state is unchanged.
     */
    override suspend fun loadVariantLane(product: Product2) {
        val variantContent = getProductVariants(product)
        if (variantContent != null) {
            state.update {
                val content = it.asLoaded()
                if (content != null) {
                    val contentList = content.items.toMutableList()
                    // Directly after the Nutri-Score item, or at the top when there is none
                    val productVariantPosition =
                        contentList.indexOfFirstOrNull { item -> item is ProductDetailNutriscoreViewData }?.plus(1) ?: 0
                    // Example: items [header, Nutri-Score, description] give index 1, plus 1, so
                    // the lane goes at 2, before the description.
                    contentList.addAll(productVariantPosition, listOf(variantContent))

                    content.copy(items = contentList)
                } else {
                    it
                }
            }
        }
    }

    private suspend fun getProductVariants(product: Product2): ProductVariantLaneViewData? {
        // No lane is built when the loaded content already has a FenvoLorProductListViewData item;
        // an unloaded state does not block the fetch.
        if (
            state.value.asLoaded()?.items?.any { it is FenvoLorProductListViewData } == true
        ) return null

        val parentId = product.brand ?: ""
        // A RequestException is logged and yields null, leaving the state alone; other exceptions
        // reach the caller.
        val productVariants = try {
            getProductVariantsUseCase.productDetailRepository
                .getProductVariants(product.webshopId, parentId, product.subCategoryId, 6)
        } catch (error: RequestException) {
            Logger2.broadcaster.errorWithMessage(error, "Failed to get product variants")
            return null
        }

        // A null repository result skips mapping; a RequestException while mapping is logged and
        // also gives null.
        return try {
            productVariants?.run {
                mapRecommendedProducts(
                    largeProductCardViewDataMapper = largeProductCardViewDataMapper,
                    parentProductId = product.webshopId.formatWebShopItemId(),
                    analyticsMetaData = analyticsMetaData
                )
            }
        } catch (error: RequestException) {
            Logger2.broadcaster.errorWithMessage(error, "Failed to get product variants")
            null
        }
    }
}
