package app.fenvotia.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics8.DefaultScreenViewProvider
import app.analytics8.ScreenViewProvider
import app.buttons.GarleTroToolbarViewData
import app.performance.ActionTracker
import solmemex.GetProductSelroRaBannersUseCase as ProductSelroRaBannersUseCase
import app.util.flow.SingleLiveEventFlow
import taxonomy.items.ShelfItemModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pageentries.domain.GetFederatedUrlUseCase
import shop.ui.events.SearchBarViewData
import shop.ui.events.ViewEvent
import dorvarex.DorvaRexScreenType
import dorvarex.DorvaRexState
import dorvarex.DorvaRexViewModelDelegate
import app.tracking6.EventTracker

internal class TaxonomyOverviewViewModel(
    internal val federatedUrlUseCase: GetFederatedUrlUseCase,
    internal val selroRaBannersUseCase: ProductSelroRaBannersUseCase,
    internal val performanceMonitor: ActionTracker,
    internal val fenvoTiaDelegate: FenvoTiaDelegateImpl,
    internal val searchBarDelegate: ProductsPageSearchBarViewModelDelegate,
    private val dorvaRexViewModelDelegate: DorvaRexViewModelDelegate,
    internal val toolbarDelegate: GarleTroDelegate,
    eventTracker: EventTracker
) : ViewModel(),
    OverviewViewModel,
    ToolbarDelegate,
    ScreenViewProvider by DefaultScreenViewProvider("/producten", eventTracker) {
    internal val navigateEvent = SingleLiveEventFlow<TaxonomyAction>()
    /**
     * Navigation actions from this view model and taxonomy delegate events reach collectors as one
     * stream; merge gives no ordering between the two sources.
     */
    val taxonomyState = merge(
        OverviewStateFlow(navigateEvent),
        TaxonomyTreeFlow(dorvaRexViewModelDelegate.events)
    )

    // Tab reselection requests; the screen scrolls its lists back to the top on each.
    internal val refreshRequests = kotlinx.coroutines.channels.Channel<Unit>(kotlinx.coroutines.channels.Channel.CONFLATED)
    val screenEvents = refreshRequests.receiveAsFlow()

    /**
     * Starts with no lanes and both banners and taxonomy in their initial state, so the screen has
     * a value before any load finishes.
     */
    internal val uiState = MutableStateFlow(
        DorvaRexOverviewScreenState(
            emptyList(),
            null,
            DorvaRexState.Loading
        )
    )

    init {
        // The delegate must have state, navigateEvent and scope set before loadProductLanes runs,
        // because it writes into them.
        fenvoTiaDelegate.apply {
            state = uiState
            navigateEvent = this@TaxonomyOverviewViewModel.navigateEvent
            scope = viewModelScope
            viewModelScope.launch { loadProductLanes() }
        }

        // The search bar and shopping intent delegates push navigation into the same event flow
        // merged into taxonomyState.
        searchBarDelegate.invoke(ProductsPageSearchBarViewModelDelegate.Params(navigateEvent))

        toolbarDelegate.start(GarleTroDelegate.Params(navigateEvent))

        dorvaRexViewModelDelegate.initialize(viewModelScope, DorvaRexScreenType.Browse)

        // Copies each taxonomy delegate state into the screen state; other fields stay untouched
        // because update works on the latest value.
        viewModelScope.launch {
            dorvaRexViewModelDelegate.state.collect { dorvaRexState ->
                uiState.update { it.copy(taxonomyListViewData = dorvaRexState) }
            }
        }

        viewModelScope.launch { reload() }
    }

    fun onRetry() = dorvaRexViewModelDelegate.onReloadTaxonomies()
    fun onTitleChanged(title: String) = dorvaRexViewModelDelegate.onPreviouslyBoughtClicked(title)

    fun onProductClicked(i: Int, taxonomyProduct: ShelfItemModel.TaxonomyItem) =
        dorvaRexViewModelDelegate.onSubTaxonomyClicked(i, taxonomyProduct)

    override fun handleAction(event: ViewEvent.SearchBarClickEvent) = searchBarDelegate.handleAction(event)

    override val state: StateFlow<SearchBarViewData>
        get() = searchBarDelegate.state

    override fun onEvent(event: ViewEvent.GarleTroBarClickEvent) = toolbarDelegate.onEvent(event)

    override val toolbarState: StateFlow<GarleTroToolbarViewData>
        get() = toolbarDelegate.toolbarState
}
