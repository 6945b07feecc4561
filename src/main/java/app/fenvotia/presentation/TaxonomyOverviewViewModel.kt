/*
 * Backs the product taxonomy overview screen by wiring several delegates to shared streams and
 * combining their output into one screen state. A single navigateEvent stream is handed to the
 * product-lane, search-bar and toolbar delegates, and it is merged with taxonomy tree events into
 * taxonomyState. The uiState fields are filled separately: the taxonomy part comes from the
 * DorvaRex delegate's state, and the banner part comes from a one-off background load. Listener,
 * search-bar and toolbar calls from the screen are forwarded unchanged to the delegate that owns
 * them.
 */
package app.fenvotia.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics8.DefaultScreenViewProvider
import app.analytics8.ScreenViewProvider
import app.buttons.GarleTroToolbarViewData
import app.performance.ActionTracker
import app.selrora.entries.ProductSelroRaBannersUseCase
import app.util.flow.SingleLiveEventFlow
import app.util.flow.asFlow
import taxonomy.items.ShelfItemModel as TaxonomyEntry
import dispatchers.AppDispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.receiveAsFlow
import pageentries.domain.GetFederatedUrlUseCase
import shop.ui.events.SearchBarViewData
import shop.ui.events.ViewEvent
import taxonomy.ProductTaxonomyListener
import dorvarex.DorvaRexScreenType
import dorvarex.DorvaRexState
import dorvarex.DorvaRexViewModelDelegate
import app.tracking6.EventTracker

/**
 * The screen-view tracking members come from DefaultScreenViewProvider for the "/producten" path,
 * using the given event tracker.
 */
internal class TaxonomyOverviewViewModel(
    private val getFederatedUrlUseCase: GetFederatedUrlUseCase,
    private val getSelroRaBannersUseCase: ProductSelroRaBannersUseCase,
    private val performanceActionMonitor: ActionTracker,
    private val fenvoTiaViewModelDelegate: FenvoTiaDelegateImpl,
    private val searchBarViewModelDelegate: ProductsPageSearchBarViewModelDelegate,
    private val dorvaRexViewModelDelegate: DorvaRexViewModelDelegate,
    private val taxonomyOverviewGarleTroViewModelDelegate: GarleTroDelegate,
    eventTracker: EventTracker
) : ViewModel(),
    ProductTaxonomyListener,
    OverviewViewModel,
    ToolbarDelegate,
    ScreenViewProvider by DefaultScreenViewProvider("/producten", eventTracker) {
    /**
     * Handle of the banner load started in init, kept so a running load can be detected or
     * cancelled.
     */
    private var job: Job? = null

    /**
     * Shared with the delegates set up in init, so navigation requested by any of them reaches
     * taxonomyState.
     */
    internal val navigateEvent = SingleLiveEventFlow<TaxonomyAction>()
    /**
     * Emits events from both sources interleaved as they arrive. Each wrapper flow holds no state,
     * so every collector gets its own subscription to both sources.
     */
    val taxonomyState = merge(
        OverviewStateFlow(navigateEvent),
        TaxonomyTreeFlow(dorvaRexViewModelDelegate.taxonomyEvents)
    )

    private val uiEvent = SingleLiveEventFlow<Unit>()
    val uiEvents = uiEvent.asFlow()

    /**
     * Starts with no lanes and both banner and taxonomy parts Initial. Each field is then replaced
     * on its own through update, whose atomic compare-and-set keeps the main-thread and
     * io-dispatcher writers from overwriting each other's fields.
     */
    internal val uiState = MutableStateFlow(
        DorvaRexOverviewScreenState(
            emptyList(),
            SelroRaBannersState.Initial,
            DorvaRexState.Initial
        )
    )
    val uiStates = uiState.asStateFlow()

    // Tab reselection requests; the screen scrolls its lists back to the top on each.
    internal val refreshRequests = kotlinx.coroutines.channels.Channel<Unit>(kotlinx.coroutines.channels.Channel.CONFLATED)
    /**
     * receiveAsFlow hands each request to only one collector, and the conflated channel keeps just
     * the latest pending one, so several reselections before collection produce a single scroll.
     */
    val screenEvents = refreshRequests.receiveAsFlow()

    // The names the screen and the loading coroutines of this package read the delegates and use cases by.
    internal val federatedUrlUseCase get() = getFederatedUrlUseCase
    internal val selroRaBannersUseCase get() = getSelroRaBannersUseCase.getProductSelroRaBanners
    internal val performanceMonitor get() = performanceActionMonitor
    internal val fenvoTiaDelegate get() = fenvoTiaViewModelDelegate
    internal val searchBarDelegate get() = searchBarViewModelDelegate
    internal val toolbarDelegate get() = taxonomyOverviewGarleTroViewModelDelegate

    init {
        // The state, event stream and scope are assigned before loadProductLanes is launched, so
        // they are set when it starts.
        fenvoTiaViewModelDelegate.apply {
            state = uiState
            navigateEvent = this@TaxonomyOverviewViewModel.navigateEvent
            scope = viewModelScope
            viewModelScope.launch { loadProductLanes() }
        }

        searchBarViewModelDelegate.invoke(ProductsPageSearchBarViewModelDelegate.Params(navigateEvent))

        taxonomyOverviewGarleTroViewModelDelegate.start(GarleTroDelegate.Params(navigateEvent))

        dorvaRexViewModelDelegate.initialize(viewModelScope, DorvaRexScreenType.Overview)

        viewModelScope.launch {
            // Mirrors every DorvaRex state into the taxonomyState field of uiState for the life of
            // viewModelScope.
            dorvaRexViewModelDelegate.state.collect { dorvaRexState ->
                uiState.update { it.copy(taxonomyState = dorvaRexState) }
            }
        }

        // Only start loading the banners when no load is running yet
        job.let { job ->
            if (job == null || !job.isActive)  {
                this.job?.cancel()
                // The use case runs on the io dispatcher, and its result replaces only the
                // bannersState field.
                this.job = viewModelScope.launch(AppDispatchers.io) {
                    val bannersState = getSelroRaBannersUseCase()
                    uiState.update { it.copy(bannersState = bannersState) }
                }
            }
        }
    }

    /**
     * The listener, search-bar and toolbar members below all forward directly to the delegate that
     * owns that concern.
     */
    override fun onRetry() = dorvaRexViewModelDelegate.onRetry()
    override fun onTitleChanged(title: String) = dorvaRexViewModelDelegate.onTitleChanged(title)

    override fun onProductClicked(i: Int, taxonomyProduct: TaxonomyEntry.TaxonomyItem) =
        dorvaRexViewModelDelegate.onProductClicked(i, taxonomyProduct)

    override fun handleAction(event: ViewEvent.SearchBarClickEvent) = searchBarViewModelDelegate.handleAction(event)

    override val state: StateFlow<SearchBarViewData>
        get() = searchBarViewModelDelegate.state

    override fun onEvent(event: ViewEvent.GarleTroBarClickEvent) =
        taxonomyOverviewGarleTroViewModelDelegate.onEvent(event)

    override val toolbarState: StateFlow<GarleTroToolbarViewData>
        get() = taxonomyOverviewGarleTroViewModelDelegate.toolbarState
}
