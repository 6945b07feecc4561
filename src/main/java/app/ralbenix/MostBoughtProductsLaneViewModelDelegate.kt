/*
 * Keeps a most-bought-products lane inside a screen state flow that the caller owns. setState
 * takes that MutableStateFlow and starts a collector that rebuilds the lane's product cards with
 * the mapper that fits the grid column count. refresh may count a campaign visit. When an
 * experiment is running and the sort is not purchase frequency, it fetches ten products by
 * purchase frequency and rebuilds the item list with the lane first and an optional sort title
 * second. setState must run before refresh, because both read the same lateinit state.
 */
package app.ralbenix

import com.eldevex.albertheijn.R

import androidx.lifecycle.SavedStateHandle
import app.cart.ui.CartItemActions
import app.campaign2.CountCampaignVisitUseCase
import app.campaign2.CountCampaignVisitUseCaseImpl
import kotlinx.coroutines.Dispatchers
import app.experiment.variation.ExperimentRegistry
import app.filter2.mapNameToValues
import app.filter2.selectDefaultItem
import app.filter2.selectedFilters
import app.label.text.ResourceString
import app.model.basket.ProductCardViewData
import app.paging.PagingData
import app.paging.PagingResult
import app.paging.map
import app.pbo.domain.PboDependencies
import pbo.presentation.SortOptionMapper
import app.pbo.screen.MostBoughtProductsLaneViewData
import app.pbo.screen.PboScreenState
import app.productcard2.ProductCollectionPresenter
import app.search2.SortType
import app.ui.component.StateOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import productcard.LargeProductCardViewDataMapper
import productcard.LargeProductCardViewDataMapperParams
import productcard.ProductCardViewDataMapper
import productcard.SmallProductCardViewDataMapper
import cyretor.banner.toBanner

/**
 * Implements MostBoughtProductsLane and forwards every CartItemActions member to
 * productCollectionPresenter through Kotlin class delegation.
 */
internal class MostBoughtProductsLaneViewModelDelegate(
    private val scope: CoroutineScope,
    countCampaignVisitUseCase: CountCampaignVisitUseCaseImpl,
    private val gridColumnCountState: StateOwner<Int>,
    private val getPreviouslyBoughtProductsUseCase: PboDependencies,
    private val largeProductCardViewDataMapper: LargeProductCardViewDataMapper,
    private val laneSmallProductCardViewDataMapper: SmallProductCardViewDataMapper,
    productCollectionPresenter: ProductCollectionPresenter,
    private val savedStateHandle: SavedStateHandle,
) : MostBoughtProductsLane, CartItemActions by productCollectionPresenter {

    private val countCampaignVisitUseCase: CountCampaignVisitUseCase = countCampaignVisitUseCase

    /**
     * Reading this before setState has assigned it throws UninitializedPropertyAccessException.
     */
    private lateinit var state: MutableStateFlow<PboScreenState>

    /**
     * Each call launches a further collector in scope, and all of them write to the flow passed in
     * here.
     */
    override fun setState(params: MostBoughtProductsLane.Params) {
        state = params.state

        scope.launch { // re-map the lane products whenever the presenter reports updated items
            observeUpdatedItems()
                .collectLatest {
                    // An emission that arrives while no paging data is loaded is dropped without
                    // touching state.
                    val items = state.value.pagingState.data?.items ?: return@collectLatest
                    val updatedItems = items.map {
                        if (it is MostBoughtProductsLaneViewData) {
                            val products = it.products.map {
                                // A single grid column selects the small card mapper, and any
                                // other count selects the large one; both are cast to one shared
                                // mapper type so that the same params can be passed to either.
                                val mapper = (if (gridColumnCountState.getState().value == 1) {
                                    laneSmallProductCardViewDataMapper
                                } else {
                                    largeProductCardViewDataMapper
                                }) as ProductCardViewDataMapper<LargeProductCardViewDataMapperParams, ProductCardViewData>

                                // Inside this lambda it is the product, so each card is rebuilt
                                // from that product's own details, title and badge.
                                mapper.map(
                                    LargeProductCardViewDataMapperParams(
                                        request = it.details,
                                        lane = it.title,
                                        badge = it.badge
                                    )
                                )
                            }

                            MostBoughtProductsLaneViewData(
                                title = it.title,
                                products = products
                            )
                        } else {
                            it
                        }
                    }
                    // The list given to update was built from the snapshot read above, and the
                    // transform ignores its input and returns that list.
                    state.update { screenState ->
                        screenState.copy(
                            pagingState = screenState.pagingState.map { updatedItems }
                        )
                    }
                }
        }
    }

    override fun refresh() {
        val items = state.value.pagingState.data?.items
        // This is the raw name of the default-selected sort option for the current direction. A
        // null name never equals the frequency name, so a missing option is treated like any other
        // non-frequency sort.
        val sortType = state.value.sortOptions.selectDefaultItem(
            state.value.isSortDescending
        )?.rawName

        // A visit is counted only when items are loaded, the sort is not purchase frequency, and
        // at least one item is a product card.
        if (items != null &&
            sortType != SortType.PURCHASE_FREQUENCY.name &&
            items.any { it is ProductCardViewData }
        ) {
            scope.launch(Dispatchers.Default) {
                countCampaignVisitUseCase(this@MostBoughtProductsLaneViewModelDelegate)
            }
        }

        // Check if the experiment will influence lane visibility
        if (sortType != SortType.PURCHASE_FREQUENCY.name) {
            val experiment = ExperimentRegistry.MostBoughtProductsLanePBO.instance

            // This is true when any group for the experiment's campaign is marked as a control
            // group.
            val isVariation = state.value.featureConfig.variationGroups.any {
                it.isControlGroup && it.campaignId == experiment.campaignId
            }

            val isRunningExperiment = state.value.featureConfig.variationGroups.any {
                it.campaignId == experiment.campaignId
            }

            // For example, one group with campaignId X and isControlGroup false, where X is the
            // experiment's campaignId, passes both checks. Marking that group as control returns
            // here, and having no group for X returns at the next check.
            if (isVariation) {
                return
            }

            if (!isRunningExperiment) {
                return
            }

            // A null fetch result ends the coroutine and leaves the state unchanged.
            scope.launch(Dispatchers.Default) {
                val mostBoughtProducts: List<ProductCardViewData> =
                    fetchMostBoughtProducts() ?: return@launch

                // MutableStateFlow.update may run this lambda again on contention; the sort is
                // read again from state.value rather than from screenState.
                state.update { screenState ->
                    val sort = state.value.sortOptions.selectDefaultItem(
                        state.value.isSortDescending
                    )?.rawName

                    // Only purchase date and nutriscore get a section title; any other sort, or
                    // none, adds no title.
                    val sortOption = when (sort) {
                        SortType.PURCHASE_DATE.name -> {
                            ResourceString(SortOptionMapper.getTitleRes(SortType.PURCHASE_DATE))
                        }

                        SortType.NUTRISCORE.name -> {
                            ResourceString(SortOptionMapper.getTitleRes(SortType.NUTRISCORE))
                        }

                        else -> null
                    }

                    val productsResult = mostBoughtProducts
                    // The order is the lane at index 0, the sort title at index 1 when present,
                    // and then the existing items. Both indexed adds are in range because each one
                    // lands at the current end of the list.
                    val newItems = buildList {
                        // add the most bought products lane
                        add(
                            index = 0,
                            element = MostBoughtProductsLaneViewData(
                                title = ResourceString(R.string.lane_title_most_bought_products),
                                products = productsResult
                            )
                        )

                        // add sort title
                        if (sortOption != null) {
                            add(
                                index = 1,
                                element = sortOption
                            )
                        }

                        // add other items from lane
                        screenState.pagingState.data?.items?.forEach {
                            // Any existing lane, and any item equal to the new sort title, is
                            // skipped so that a repeated refresh does not stack them.
                            if (it is MostBoughtProductsLaneViewData || it == sortOption) {
                                return@forEach
                            }

                            add(it)
                        }
                    }

                    // Count and offset are carried over, falling back to 0 when there is no data.
                    // The result is always set to idle-with-data and both prompts are hidden.
                    screenState.copy(
                        pagingState = PagingResult.DataState.IdleWithData(
                            PagingData(
                                count = screenState.pagingState.data?.count ?: 0,
                                offset = screenState.pagingState.data?.offset ?: 0,
                                items = newItems,
                            )
                        ),
                        showInStorePurchasesNotEnabled = false,
                        showLogin = false,
                    )
                }
            }
        }
    }

    /**
     * Returns null when the use case yields no result, no data or no products.
     */
    private suspend fun fetchMostBoughtProducts(): List<ProductCardViewData>? {
        var activeFilters = state.value.filters.selectedFilters().mapNameToValues()

        // fall back to the filters kept in the saved state handle
        if (activeFilters.isEmpty()) {
            // The saved handle is read only when no filter is selected, and an absent key gives an
            // empty map.
            activeFilters = savedStateHandle["searchFilter"] ?: emptyMap()
        }

        // This asks for ten products sorted by purchase frequency. first() suspends until the
        // first emission and throws NoSuchElementException if the flow completes empty.
        val result = getPreviouslyBoughtProductsUseCase(
            activeFilters,
            SortType.PURCHASE_FREQUENCY.name,
            10,
            headers = emptyList(),
        )
            .first()

        val productsResult = result?.data?.products ?: return null
        return productsResult.map {
            val mapper = (if (gridColumnCountState.getState().value == 1) {
                laneSmallProductCardViewDataMapper
            } else {
                largeProductCardViewDataMapper
            }) as ProductCardViewDataMapper<LargeProductCardViewDataMapperParams, ProductCardViewData>
            // Every card gets the same fixed lane label and the banner derived from the current
            // search request, and false goes in as the fourth positional argument.
            mapper.map(
                LargeProductCardViewDataMapperParams(
                    request = it,
                    lane = "most bought product lane",
                    badge = state.value.searchRequest.toBanner(),
                    false,
                )
            )
        }
    }
}
