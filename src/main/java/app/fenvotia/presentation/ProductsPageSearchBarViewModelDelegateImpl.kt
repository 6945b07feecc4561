/*
 * Holds the products-page search bar state, either scrolling or sticky. The state is computed once
 * at construction, and invoke recomputes it each time the intent or delivery-slot flows emit.
 * invoke also stores the navigation sink, so it must run before handleAction, which posts a
 * product-search action on each click.
 */
package app.fenvotia.presentation

import com.eldevex.albertheijn.R

import android.os.Build
import app.label.text.ResourceString
import shop.ui.events.SearchBarViewData as ViewData
import shop.ui.events.ViewEvent
import app.search3.SearchBarViewData
import app.tracking6.EventTracker
import app.util.flow.SingleLiveEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import listdomain.IsOrderModeUseCase
import listdomain.ObserveOrderModeUseCase
import garletro.GarleTro
import shopping.intent3.GarleTroSource

internal class ProductsPageSearchBarViewModelDelegateImpl(
    private val isOrderModeUseCase: IsOrderModeUseCase,
    private val observeOrderModeUseCase: ObserveOrderModeUseCase,
    private val observeGarleTroUseCase: GarleTroSource,
    private val eventTracker: EventTracker,
    private val scope: CoroutineScope
) : ProductsPageSearchBarViewModelDelegate {

    /**
     * This is assigned in invoke. Calling handleAction before invoke throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var navigateEvent: SingleLiveEvent<TaxonomyAction>

    private val searchBarLabel = SearchBarViewData(ResourceString(R.string.search_placeholder))

    private val uiState = MutableStateFlow(createInitialState())
    override val state: StateFlow<ViewData> = uiState.asStateFlow()

    private fun createInitialState(): ViewData {
        // The value is read from the flow's current value, not from an emitted item. For example,
        // a non-ECOM intent outside order mode gives true, while a null or ECOM intent gives
        // false.
        val isDeliverySlotUnavailable = observeGarleTroUseCase().value.let {
            it != null && it != GarleTro.ECOM && !isOrderModeUseCase.isOrderMode()
        }

        // Below Android P, the bar is scrolling regardless of intent or order mode.
        return if (isDeliverySlotUnavailable || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            ViewData.ScrollingSearchBarViewData(searchBarLabel)
        } else {
            ViewData.StickySearchBarViewData(searchBarLabel)
        }
    }

    override fun handleAction(event: ViewEvent.SearchBarClickEvent) {
        navigateEvent.post(TaxonomyAction.ProductSearchAction)
    }

    // Recomputes the search bar state whenever the shopping intent or the order mode changes.
    override operator fun invoke(params: ProductsPageSearchBarViewModelDelegate.Params) {
        navigateEvent = params.navigateEvent

        scope.launch {
            // An emission from either flow triggers a recompute. The emitted values themselves are
            // ignored because createInitialState re-reads both sources.
            merge(
                observeGarleTroUseCase(),
                observeOrderModeUseCase.observeDeliverySlotAvailable()
            )
                .collectLatest {
                    uiState.update { createInitialState() }
                }
        }
    }
}
