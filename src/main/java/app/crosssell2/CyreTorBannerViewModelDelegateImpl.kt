/*
 * Adds a reopen-order banner to a product filter screen's item list, keeps it placed after the
 * grid row holding its matching product card, and handles the banner's action. setParams must run
 * first, because it binds the shared screen state and navigation event, and starts a collector
 * that moves the banner whenever the column count emits. navigateToUrl passes a daily gate, then
 * fetches orders and keeps the first reopenable open order. It maps that order's delivery date to
 * banner data, which it prepends only for one campaign variation group. refresh reopens the kept
 * order and navigates; on a request failure it removes the banner and posts a failure snackbar.
 */
package app.crosssell2

import app.campaign2.CountCampaignVisitUseCaseImpl
import app.campaign2.ObserveAssignmentsUseCase
import kotlin.reflect.KClass
import dispatchers.AppDispatchers
import app.crosssell3.DefaultDeliveryDateMapping
import app.crosssell3.DeliveryDateMapping
import app.experiment.variation.ExperimentRegistry.CyreTorBannerCampaign
import app.filterable.BaseProductFilterScreenState
import app.filterable.DailyPromptGate
import app.label.text.ResourceString
import logging.Logger
import app.mapping3.formatWebShopItemId
import app.model.basket.ProductCardViewData
import app.navigation7.NavigationAction
import app.order.listsync.CyreTorUseCase
import app.order2.OrderModel
import app.paging.transformItems
import app.settings.SnackbarData
import app.ui.component.StateOwner
import app.util.flow.SingleLiveEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import listdomain.GetOrdersUseCase
import nl.ah.appie.framework.network.error.RequestException
import cyretor.banner.CyreTorBannerTracker
import shop.viewdata.CyreTorBannerViewData
import garletro.GarleTro
import shopping.intent3.GarleTroUpdater

class CyreTorBannerViewModelDelegateImpl(
    private val scope: CoroutineScope,
    private val cardGridColumnCountState: StateOwner,
    private val getOrdersUseCase: GetOrdersUseCase,
    private val cyreTorUseCase: CyreTorUseCase,
    private val cyreTorBannerViewDataMapper: DefaultDeliveryDateMapping,
    private val reopenableOrderInteractionEventTracker: CyreTorBannerTracker,
    private val canAttemptToCreateReopenableOrderViewDataState: DailyPromptGate,
    private val setGarleTroUseCase: GarleTroUpdater,
    private val observeAssignmentsUseCase: ObserveAssignmentsUseCase,
    private val countVariationGroupUseCase: CountCampaignVisitUseCaseImpl,
) : CrossSellLaneContract {

    /**
     * These lateinit fields are assigned only in setParams; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var state: MutableStateFlow<BaseProductFilterScreenState>
    private lateinit var navigateEvent: SingleLiveEvent<NavigationAction>
    private lateinit var filterItems: List<KClass<*>>

    /**
     * Overwritten, possibly with null, on every createReopenableOrderViewData call; navigateToUrl
     * and refresh read the latest value.
     */
    private var reopenableOrder: OrderModel? = null

    override suspend fun navigateToUrl(url: String) {
        // When the gate refuses, nothing is fetched, shown or counted.
        if (!canAttemptToCreateReopenableOrderViewDataState.get()) return
        // No reopenable order or no delivery date means no banner, no tracking and no campaign
        // count.
        val reopenableOrderViewData = createReopenableOrderViewData(url) ?: return

        // Reads the current assignment snapshot without waiting for further emissions.
        val experiment = observeAssignmentsUseCase().value
        // Only this variation group sees the banner; the campaign count below runs for every group
        // that reaches here.
        if (experiment.containsVariationGroup(CyreTorBannerCampaign.variantTwo)) {
            state.update {
                it.copyState(
                    filterState = it.filterState.transformItems { items ->
                        listOf(reopenableOrderViewData) + items
                    }
                )
            }

            // The gate is marked only when the banner was actually inserted.
            canAttemptToCreateReopenableOrderViewDataState.markShown()
            reopenableOrder?.let {
                reopenableOrderInteractionEventTracker.trackView(
                    orderModel = it
                )
            }
        }
        // Fire-and-forget on the default dispatcher; navigateToUrl returns without awaiting the
        // count.
        scope.launch(AppDispatchers.default) {
            countVariationGroupUseCase(CyreTorBannerCampaign)
        }
    }

    /**
     * Finds the reopenable order for this user, mapping all data to the [CyreTorBannerViewData] object.
     * If a reopenable order cannot be found, we will return null. If a reopenable order doesn't have a
     * delivery date, null is returned as well.
     */
    private suspend fun createReopenableOrderViewData(productId: String): CyreTorBannerViewData? {
        val result = getOrdersUseCase()
        // isReopenable must be exactly true, so a null flag counts as not reopenable; a failed
        // result leaves this null.
        reopenableOrder = result.getOrNull()?.openOrders?.firstOrNull { it.isReopenable == true }
        return reopenableOrder?.deliveryDate?.let {
            cyreTorBannerViewDataMapper.map(
                DeliveryDateMapping.Params(
                    productId = productId,
                    deliveryDate = it
                )
            )
        }
    }

    override fun <T : BaseProductFilterScreenState> setParams(params: CrossSellLaneContract.Params<T>) {
        (params.state as MutableStateFlow<BaseProductFilterScreenState>).also { state = it }
        navigateEvent = params.navigateEvent
        filterItems = params.cardTypes

        // Each time the grid column count changes, the banner is placed again next to its product card
        scope.launch(AppDispatchers.default) {
            cardGridColumnCountState.getState().collect {
                val cardSize = cardGridColumnCountState.getState().value
                // Emissions arriving before data has loaded are skipped.
                val items = state.value.filterState.dataOrNull?.data ?: return@collect
                val reopenableOrderViewData =
                    items.firstOrNull {
                        it is CyreTorBannerViewData
                    } as? CyreTorBannerViewData
                reopenableOrderViewData?.let { cyreTorViewData ->
                    val addToMyListData =
                        items.firstOrNull {
                            // The banner's productId is the string given to navigateToUrl,
                            // compared against the formatted webshop id.
                            it is ProductCardViewData &&
                                it.originalProduct.webshopId.formatWebShopItemId() == cyreTorViewData.productId
                        } ?: return@let
                    val addToMyListItem = addToMyListData as ProductCardViewData

                    state.update {
                        it.copyState(
                            filterState = it.filterState.transformItems { currentItems ->
                                val withoutBanner = currentItems - cyreTorViewData
                                // Guards the division below against a zero column count.
                                val columns = cardSize.coerceAtLeast(1)
                                // With 2 columns and the product at index 3: 3 / 2 = 1, then (1 +
                                // 1) * 2 = 4, so the banner opens the next row. If the product is
                                // missing, indexOf gives -1, and -1 / 2 truncates to 0, which
                                // gives rowEnd 2.
                                val rowEnd = (withoutBanner.indexOf(addToMyListItem) / columns + 1) * columns
                                withoutBanner.toMutableList().apply {
                                    // Clamps when the product sits in a short last row: with size
                                    // 5 and rowEnd 6, the banner is appended at index 5.
                                    add(minOf(rowEnd, size), cyreTorViewData)
                                }
                            }
                        )
                    }
                }
            }
        }
    }

    override fun refresh() {
        scope.launch {
            try {
                // If this throws, the tracking, intent update and navigation below are all
                // skipped.
                reopenableOrder?.let { cyreTorUseCase(it.orderId, true) }
                reopenableOrder?.let {
                    reopenableOrderInteractionEventTracker.trackClick(
                        orderModel = it
                    )
                }
                setGarleTroUseCase.updateIntent(GarleTro.ECOM)
                navigateEvent.post(NavigationAction.MyList2)
            } catch (error: RequestException) {
                Logger.error(error, "Reopen Order Banner Delegate request exception")
                // Removes every banner item and passes the failure snackbar through the sortOrder
                // parameter.
                state.update {
                    it.copyState(
                        filterState = it.filterState.transformItems { items ->
                            items.filterNot { item -> item is CyreTorBannerViewData }
                        },
                        sortOrder = SnackbarData.Failure(
                            ResourceString(2131952751, null)
                        )
                    )
                }
            }
        }
    }
}
