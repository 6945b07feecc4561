/*
 * Adds a lane of cross-sell recommendations to a product list for one product card, and can later
 * put that lane back beside its card. loadItems finds the card that matches the given id and asks
 * ClearProductsState whether that product may trigger a lane. If it may, the delegate fetches
 * recommendations using the current list's basket items, maps them into a CrossSellLaneViewData
 * and inserts it relative to the card. bindParams must run before any insertion, because insertion
 * reads the card types it stores. mapProducts and updateCrossSellLane work on lists that are
 * already built: one remaps the cards inside lanes, the other moves an existing lane.
 */
package app.crosssell2

import app.crosssell.ClearProductsState
import app.crosssell.CrossSellRequests
import app.crosssell.GetCrossSellProductsUseCaseImpl
import app.crosssell3.RecommendedFenvoTiaMapper
import app.crosssell3.RecommendedFenvoTiaMapping
import app.mylist.toBasketItems
import logging.Logger as Logger2
import app.mapping3.formatWebShopItemId
import app.model.basket.ProductCardViewData
import app.productcard2.ProductCollectionPresenter
import app.productlist2.ItemGridUtils
import app.ui.component.StateOwner
import kotlinx.coroutines.CoroutineScope
import kotlin.reflect.KClass
import listdomain.GetCurrentListUseCase
import nl.ah.appie.framework.network.error.RequestException
import productcard.LargeProductCardViewDataMapperParams
import shop.viewdata.CrossSellLaneViewData

class CrossSellLaneDelegateImpl(
    private val getCurrentListUseCase: GetCurrentListUseCase,
    // Injected but not used by this delegate.
    productModelCollectionPresenter: ProductCollectionPresenter,
    val cardGridColumnCountState: StateOwner,
    private val crossSellLaneViewDataMapper: RecommendedFenvoTiaMapper,
    private val shouldShowCrossSellProductsUseCase: ClearProductsState,
    private val getCrossSellProductsUseCase: GetCrossSellProductsUseCaseImpl,
) : CrossSellLaneDelegate {
    /**
     * Only the card types are kept; the scope is ignored.
     */
    override fun bindParams(
        scope: CoroutineScope,
        params: ViewModelDelegate.DefaultParams,
    ) {
        cardTypes = params.cardTypes
    }

    /**
     * Set only by bindParams; reading it earlier throws UninitializedPropertyAccessException,
     * which happens as soon as a lane is inserted.
     */
    lateinit var cardTypes: List<KClass<*>>

    override suspend fun loadItems(
        input: List<Any>,
        productId: String,
        listName: String,
    ): List<Any> = loadCrossSellLane(input, productId, listName)

    /**
     * Returns input unchanged unless every step succeeds. Example: listName "search", productId
     * "2" and input [card 1, card 2] pick card 2, and a lane is added only if the gate answers
     * true and a lane comes back.
     */
    suspend fun loadCrossSellLane(
        input: List<Any>,
        productId: String,
        listName: String,
    ): List<Any> {
        // Products shown inside the lane itself never open another lane.
        if (listName != "cross-sell-lane") {
            // Matches on the formatted webshop id, while the gate and the request below receive
            // the raw one.
            val product = input.find {
                it is ProductCardViewData && it.originalProduct.webshopId.formatWebShopItemId() ==
                        productId
            } as? ProductCardViewData ?: return input

            // A false answer means no lane for this product; the rule behind it lives in the use
            // case.
            if (!shouldShowCrossSellProductsUseCase.markProductAsAdded(product.originalProduct.webshopId)) {
                return input
            }
            return insertCrossSellLane(input, product)
        }
        return input
    }

    private suspend fun insertCrossSellLane(
        input: List<Any>,
        product: ProductCardViewData,
    ): List<Any> {
        // With no current list, the request is sent with an empty basket.
        val items = getCurrentListUseCase.currentList?.toBasketItems() ?: listOf()
        val crossSellRequest = CrossSellRequests.Request(
            basketItems = items,
            productId = product.originalProduct.webshopId,
        )
        // Only RequestException is caught and logged; other exceptions propagate. A null result
        // from the use case also means no lane.
        val crossSellLane = try {
            getCrossSellProductsUseCase(crossSellRequest)?.let {
                crossSellLaneViewDataMapper.mapToLanes(RecommendedFenvoTiaMapping.Params(it))
            }
        } catch (exception: RequestException) {
            Logger2.error(exception)
            null
        }
        if (crossSellLane == null) {
            return input
        }
        return with(ItemGridUtils) {
            // Any existing lane is dropped first, so this path leaves a single lane; placement
            // uses the current column count and the bound card types.
            input.filterNot { it is CrossSellLaneViewData }.insertAfterItem(
                crossSellLane,
                product,
                cardGridColumnCountState.getState().value,
                cardTypes,
            )
        }
    }

    /**
     * Nothing to release; cardTypes stays as bound.
     */
    override fun clear() {
    }

    /**
     * Rebuilds each lane with its cards remapped under the list name "cross-sell-lane", which
     * loadCrossSellLane ignores, so loads for those cards leave the list unchanged. Other items
     * and the order pass through untouched.
     */
    fun mapProducts(items: List<Any>): List<Any> {
        return items.map {
            if (it !is CrossSellLaneViewData) {
                return@map it
            }
            return@map CrossSellLaneViewData(
                productId = it.productId,
                products = it.products.map {
                    crossSellLaneViewDataMapper.productCardViewDataMapper.map(
                        LargeProductCardViewDataMapperParams(
                            it.originalProduct,
                            "cross-sell-lane",
                            it.analyticsExtraMetaData,
                        )
                    )
                }
            )
        }
    }

    /**
     * Moves the first lane next to its product card using the current column count; returns items
     * unchanged when there is no lane or no matching card.
     */
    fun updateCrossSellLane(items: List<Any>): List<Any> {
        val crossSellLane = items.firstOrNull { it is CrossSellLaneViewData } as?
                CrossSellLaneViewData ?: return items
        val product = items.filterIsInstance<ProductCardViewData>().firstOrNull {
            crossSellLane.productId == it.originalProduct.webshopId.formatWebShopItemId()
        } ?: return items
        return with(ItemGridUtils) {
            // Works on a copy so the caller's list is not mutated; card types are fixed to
            // ProductCardViewData, so this does not need bindParams.
            ArrayList(items).apply { remove(crossSellLane) }.insertAfterItem(
                crossSellLane,
                product,
                cardGridColumnCountState.getState().value,
                listOf(ProductCardViewData::class),
            )
        }
    }
}
