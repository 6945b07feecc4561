/*
 * Drives the taxonomy list screen. After initialize stores the screen type and scope, region
 * changes, assignment changes and manual reloads all lead into loadTaxonomies. That method fetches
 * the list and publishes Loading, then Success or Error, through the shared state flow. Taps are
 * tracked and turned into one-shot events on a separate flow. Because screenType and
 * viewModelScope are lateinit, initialize must run before any other call. Loads started by
 * different sources can overlap, and the last one to finish decides the state.
 */
package dorvarex

import app.tracking6.EventTracker
import app.campaign2.CountCampaignVisitUseCaseImpl
import app.campaign2.ObserveAssignmentsUseCase
import app.experiment.variation.ExperimentRegistry as Experiment
import app.errormapping.ErrorCodeMapper
import app.util.flow.SingleLiveEventFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import taxonomy.data.DorvaRexRepository
import evteTro.presenter.ProgressIndicatorState
import app.region.ObserveRegionUseCase
import result.Result2 as DataResult
import taxonomy.items.ShelfItemModel
import taxonomy.items.ItemState
import taxonomy.data.TaxonomyRequestError
import app.taxonomy.TaxonomyClickEvent
import app.taxonomy.TaxonomyEventParams
import app.taxonomy.TaxonomyViewEvent
import app.label.text.ResourceString

class DorvaRexViewModelDelegateImpl(
    private val eventTracker: EventTracker,
    private val observeRegionUseCase: ObserveRegionUseCase,
    private val observeAssignmentsUseCase: ObserveAssignmentsUseCase,
    private val getDorvaRexUseCase: DorvaRexRepository,
    private val countCampaignVisitUseCase: CountCampaignVisitUseCaseImpl,
) : DorvaRexViewModelDelegate {

    private lateinit var screenType: DorvaRexScreenType
    private lateinit var viewModelScope: CoroutineScope

    private val mutableState = MutableStateFlow<DorvaRexState>(DorvaRexState.Loading)
    override val state = mutableState

    private val mutableEvents = SingleLiveEventFlow<DorvaRexEvent>()
    override val events = mutableEvents

    /**
     * Like every caller of loadTaxonomies, a reload always forces a refresh.
     */
    override fun onReloadTaxonomies() {
        viewModelScope.launch {
            loadTaxonomies(true)
        }
    }

    /**
     * Each collector runs until the given scope is cancelled, so every later region or assignment
     * emission reloads the whole list.
     */
    override fun initialize(coroutineScope: CoroutineScope, dorvaRexScreenType: DorvaRexScreenType) {
        screenType = dorvaRexScreenType
        viewModelScope = coroutineScope
        coroutineScope.launch {
            observeRegion()
        }
        viewModelScope.launch {
            observeAssignments()
        }
    }

    /**
     * The previously-bought entry is always tracked at index 0, whatever its place on screen.
     */
    override fun onPreviouslyBoughtClicked(title: String) {
        eventTracker.track(
            TaxonomyClickEvent(
                taxonomyEventParams = TaxonomyEventParams(
                    index = 0,
                    taxonomyScreenName = screenType.name,
                    title = title,
                ),
            ),
        )
        mutableEvents.post(DorvaRexEvent.PreviouslyBought)
    }

    override fun onSubTaxonomyClicked(index: Int, taxonomyProduct: ShelfItemModel.TaxonomyItem) {
        eventTracker.track(
            TaxonomyClickEvent(
                taxonomyEventParams = TaxonomyEventParams(
                    index = index,
                    taxonomyScreenName = screenType.name,
                    title = taxonomyProduct.taxonomy.title,
                ),
            ),
        )
        // The event carries the tapped item's model, so the receiver can open that taxonomy's
        // overview.
        mutableEvents.post(DorvaRexEvent.SubTaxonomyOverview(taxonomyProduct.taxonomy))
    }

    private suspend fun observeAssignments() {
        observeAssignmentsUseCase()
            .collect { loadTaxonomies(true) }
    }

    private suspend fun observeRegion() {
        observeRegionUseCase
            .observe()
            .collect { loadTaxonomies(true) }
    }

    private suspend fun loadTaxonomies(forceRefresh: Boolean) {
        // Loading is published before the fetch, so a reload shows progress even when a list was
        // already on screen.
        mutableState.value = DorvaRexState.Loading

        when (val result = getDorvaRexUseCase.getTaxonomyList(forceRefresh)) {
            is DataResult.Success -> {
                val dorvaRexModels = result.value
                // Reads the current assignments once, without waiting for a new emission.
                val assignment = observeAssignmentsUseCase().value

                val taxonomyItems = dorvaRexModels.map { dorvaRexModel ->
                    dorvaRexModel.createTaxonomyState(screenType, false)
                }

                // An empty result becomes the EMPTY error state rather than a Success holding only
                // the header item.
                if (taxonomyItems.isEmpty()) {
                    mutableState.value = DorvaRexState.Error(ProgressIndicatorState.EMPTY)
                } else {
                    // Search lays the items out as a grid; every other screen type uses a list.
                    val itemState = if (screenType == DorvaRexScreenType.Search) {
                        ItemState.TaxonomyViewTypeGrid(false)
                    } else {
                        ItemState.TaxonomyViewTypeList(false)
                    }

                    // The layout item goes first. For example, three models give four items: the
                    // header item at index 0 and taxonomy items from index 1.
                    val taxonomyItemsWithHeader = listOf(ShelfItemModel.TaxonomyHeaderItem(itemState)) + taxonomyItems

                    // The top-level screen shows no header for the second variant of the experiment.
                    val header = if (
                        assignment.containsVariationGroup(Experiment.ProductCategoriesOnSearchHistoryScreen.variantTwo) &&
                        screenType == DorvaRexScreenType.Search
                    ) {
                        null
                    } else {
                        ResourceString(2131952099, null)
                    }
                    mutableState.value = DorvaRexState.Success(
                        taxonomies = taxonomyItemsWithHeader,
                        header = header,
                    )

                    // The view event is tracked only for a non-empty successful load.
                    eventTracker.track(TaxonomyViewEvent(taxonomyScreenName = screenType.name))
                }
            }

            is DataResult.Failure -> {
                // Only a network error that carries a common request error is mapped to a specific
                // code. Any other failure, or a null inner error, falls back to ERROR.
                val state = (result.error as? TaxonomyRequestError.NetworkRequestError)
                    ?.commonRequestError
                    ?.let { ErrorCodeMapper.toErrorCode(it) }
                    ?: ProgressIndicatorState.ERROR

                mutableState.value = DorvaRexState.Error(state)
            }
        }

        // Runs after every load on the Search screen, whether it succeeded, came back empty or
        // failed.
        if (screenType == DorvaRexScreenType.Search) {
            countCampaignVisitUseCase.invoke(Experiment.ProductCategoriesOnSearchHistoryScreen)
        }
    }
}
