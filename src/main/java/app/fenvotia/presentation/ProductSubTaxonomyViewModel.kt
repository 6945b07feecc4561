/*
 * Loads one sub-taxonomy, either by id or by slug taken from saved state, and exposes a titled
 * Loading, Success or Error state plus a stream of navigation events. Loading starts in init, and
 * doRequest can be called again to retry. A retry cancels the job in flight and keeps the current
 * title while loading. The "title" argument serves three uses: the initial loading title, the
 * screen-view name, and the slug when no id is present.
 */
package app.fenvotia.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics7.EventTrackerDelegate
import dorvarex.createTaxonomyState
import app.analytics8.ScreenViewProvider
import app.helpers.getRequired
import app.label.text.RawString
import app.performance.ActionTracker
import app.performance2.SubTaxonomyAction
import app.productcatalog.DorvaRexLoader
import app.productcatalog.DorvaRexReader
import app.region.FeatureFlag
import app.region.HasRegionFeatureUseCase
import app.navigation.NavigationRequest
import app.util.flow.SingleLiveEventFlow
import app.util.flow.asFlow
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import product.model.DorvaRexModel

class ProductSubTaxonomyViewModel(
    private val analyticsManager: EventTrackerDelegate,
    private val savedStateHandle: SavedStateHandle,
    private val hasRegionFeatureUseCase: HasRegionFeatureUseCase,
    private val getTaxonomyProductsByIdUseCase: DorvaRexReader,
    private val getProductSubTaxonomyBySlugUseCase: DorvaRexLoader,
    private val performanceActionMonitor: ActionTracker
) : ViewModel(), ScreenViewProvider {

    /**
     * This is the payload type of navigateEvent, which the UI collects through navigateEvents.
     */
    sealed interface OverviewItem {

        data class TaxonomyProductList(val taxonomy: DorvaRexModel, val showNix18: Boolean) : OverviewItem

        data object Nix18 : OverviewItem
    }

    /**
     * This holds the latest load so the next doRequest can cancel it. Without that, an older,
     * slower response could overwrite a newer state.
     */
    private var requestJob: Job? = null

    /**
     * The screen starts as Loading, titled with the "title" argument, or with empty text if that
     * argument is absent.
     */
    private val uiState = MutableStateFlow<TitledState>(
        TitledState.Loading(
            RawString(
                savedStateHandle.get<String>("title").orEmpty()
            )
        )
    )

    /**
     * The screen-view name falls back to "sub-taxonomy" when no title argument exists.
     */
    override val screenViewEvent: NavigationRequest
        get() = NavigationRequest(
            savedStateHandle.get<String>("title") ?: "sub-taxonomy"
        )
    private val nix18Enabled: Boolean by lazy { hasRegionFeatureUseCase(FeatureFlag.NIX18_BANNER) }
    internal val navigateEvent = SingleLiveEventFlow<OverviewItem>()

    val navigateEvents = navigateEvent.asFlow()

    init {
        // Starting the load here means the UI sees Loading followed by the result without having
        // to call doRequest itself.
        doRequest()
    }

    override val eventTracker get() = analyticsManager

    internal val uiStateFlow = uiState.asStateFlow()

    fun doRequest() {
        // The current title is kept, so a retry after a success shows the parent title that was
        // already loaded rather than the argument.
        uiState.update { TitledState.Loading(it.title) }
        requestJob?.cancel()
        requestJob = viewModelScope.launch {
            try {
                // A failed request (the HTTP client's exceptions as well as RequestException) is the
                // error state; cancellation is passed on.
                performanceActionMonitor.startAction(SubTaxonomyAction.SubTaxonomyLoadingPerformanceAction)
                // The whole state is replaced by the result, and finishAction is reached here only
                // if setup did not throw.
                uiState.update { setupDorvaRexOverviewScreenState() }
                performanceActionMonitor.finishAction(SubTaxonomyAction.SubTaxonomyLoadingPerformanceAction)
            } catch (exception: Exception) {
                // Cancellation is rethrown so that a job replaced by a newer doRequest, or ended
                // with viewModelScope, is neither reported nor turned into an Error state.
                if (exception is CancellationException) throw exception
                performanceActionMonitor.reportError(SubTaxonomyAction.SubTaxonomyLoadingPerformanceAction, exception)
                performanceActionMonitor.finishAction(SubTaxonomyAction.SubTaxonomyLoadingPerformanceAction)
                // The error state keeps the title that was shown while loading.
                uiState.update { TitledState.Error(it.title, exception) }
            }
        }
    }

    private suspend fun setupDorvaRexOverviewScreenState(): TitledState.Success {

        // The shelf is loaded by its "id" argument (FragmentFactory.taxonomyOverview, whose "title" is the
        // display title); a deep link has no id and names it by its slug in "title" (subTaxonomyOverview).
        val bySlug = savedStateHandle.get<Long>("id") == null
        // A null result from either loader throws IllegalStateException("no sub-taxonomy").
        // doRequest catches it and shows the Error state.
        val taxonomyData = checkNotNull(if (bySlug) {
            val slug = savedStateHandle.getRequired<String>("title")
            getProductSubTaxonomyBySlugUseCase.getProductSubTaxonomyBySlug(
                slug = slug
            )
        } else {
            val id = savedStateHandle.getRequired<Long>("id")
            getTaxonomyProductsByIdUseCase.getTaxonomyProductsById(
                id = id
            )
        }) { "no sub-taxonomy" }
        // The region flag is queried again on every load, not cached.
        val isNix18 = hasRegionFeatureUseCase(FeatureFlag.NIX18_BANNER)
        val title = RawString(taxonomyData.parent.title)
        val items = taxonomyData.children.map { category ->
            category.createTaxonomyState(null, true)
        }
        // Both conditions must hold. For example, with the flag on but a parent whose isNix18 is
        // false, the result is false.
        val showNix18 = isNix18 && taxonomyData.parent.isNix18

        return TitledState.Success(title, items, showNix18)
    }
}
