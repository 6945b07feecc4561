/*
 * Adds a cross-sell lane to a product grid whose paging data lives in a shared screen state flow.
 * bindParams must run first: it stores the state and scroll event, binds the inner lane delegate
 * and starts two collectors that re-present the items when the column count or the presenter
 * changes. loadItems then has the inner delegate build the list with the lane, writes it back and
 * posts the lane's index so the grid can scroll to it.
 */
package app.crosssell2

import app.campaign2.CountCampaignVisitUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import app.experiment.variation.ExperimentRegistry
import app.filterable.BaseProductFilterScreenState
import app.helpers.indexOfFirstOrNull
import app.paging.updatePagingData
import app.productcard2.ProductCollectionPresenter
import app.ui.component.StateOwner
import app.util.flow.SingleLiveEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Scrollable product list delegate that inserts a cross-sell lane into the grid. */
class FilterableProductCrossSellLaneViewModelDelegateImpl(
    private val crossSellLaneViewModelDelegate: CrossSellLaneDelegate,
    private val productModelCollectionPresenter: ProductCollectionPresenter,
    private val cardGridColumnCountState: StateOwner<Int>,
    private val countCampaignVisitUseCase: CountCampaignVisitUseCase,
) : ScrollableProductListDelegate {

    override suspend fun loadItems(delegate: ScrollableProductListDelegate, lang: String, currency: String) {
        loadCrossSellLane(lang, currency)
    }

    override fun bindParams(scope: CoroutineScope, params: ScrollableProductListDelegate.ScrollParams) {
        // The cast is unchecked for the generic type, so a wrong state type fails only later, when
        // the state is read or updated.
        @Suppress("UNCHECKED_CAST")
        state = params.state as MutableStateFlow<BaseProductFilterScreenState>
        scrollFlow = params.scrollFlow
        crossSellLaneViewModelDelegate.bindParams(
            scope,
            ViewModelDelegate.DefaultParams(params.cardTypes),
        )
        val defaultDispatcher = Dispatchers.Default
        // Re-layout the items whenever the column count changes, skipping the initial value.
        scope.launch(defaultDispatcher) {
            // collectLatest cancels an unfinished re-layout when a newer column count arrives, so
            // only the latest count is applied.
            cardGridColumnCountState.state.drop(1).collectLatest { _ ->
                state.update { current ->
                    val transformed = state.value.filterState().updatePagingData { items ->
                        productModelCollectionPresenter.present(items)
                    }
                    current.copyWith(pagingData = transformed)
                }
            }
        }
        scope.launch(defaultDispatcher) {
            // Each presenter change runs the items back through the presenter's transform with an
            // identity mapping, so the cards pick up the presenter's new output.
            productModelCollectionPresenter.changes().collectLatest { _ ->
                state.update { current ->
                    val transform = current.filterState().updatePagingData { items ->
                        items.transform(productModelCollectionPresenter) {
                            it
                        }
                    }
                    current.copyWith(pagingData = transform)
                }
            }
        }
    }

    override fun clear() {
        crossSellLaneViewModelDelegate.clear()
    }

    /**
     * Throws if bindParams has not set state and scrollFlow yet.
     */
    suspend fun loadCrossSellLane(
        lang: String,
        currency: String,
    ) {
        // Returns early when there is no paging data or the list already holds a lane, so the lane
        // is inserted at most once per list.
        val items = state.value.filterState().pagingData()?.items
            ?.takeIf { list -> list.none { it is CrossSellLaneViewData } }
            ?: return
        val laneItems = if (items.none { it is CrossSellLaneViewData }) {
            crossSellLaneViewModelDelegate.loadCrossSellLane(items, lang, currency)
        } else {
            items
        }
        // Skips the state update and the scroll when the delegate returned a list equal to the
        // current one.
        if (laneItems != state.value.filterState().pagingData()?.items) {
            state.update { current ->
                val transform = current.filterState().updatePagingData { laneItems }
                current.copyWith(pagingData = transform)
            }
            // Reads the index after the update, so it matches the stored list; nothing is posted
            // if no lane is found.
            state.value.filterState().pagingData()?.items
                ?.indexOfFirstOrNull { it is CrossSellLaneViewData }
                ?.let { scrollFlow.post(it) }
        }
        // The visit is counted on every call past the early return, even when the list did not
        // change.
        countCampaignVisitUseCase.invoke(ExperimentRegistry.LaneCardBottomLeftPriceLabelPhoneOnly)
    }

    /**
     * Both fields are set only in bindParams.
     */
    private lateinit var state: MutableStateFlow<BaseProductFilterScreenState>
    private lateinit var scrollFlow: SingleLiveEvent<Int>
}
