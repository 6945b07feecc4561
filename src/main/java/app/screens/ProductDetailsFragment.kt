/*
 * Renders the product details screen from a view model scoped to this fragment. It feeds the
 * screen two collected state flows, the event stream, and a remembered event handler.
 */
package app.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.callbacks.PresentationEventHandler
import app.ui.message.DefaultProductDetailsScreen as ProductDetailsScreen
import productdetails.presentation.ProductDetailsViewModelV2
import ui.event.UiEvent

class ProductDetailsFragment : ChildInjectableFragment() {

    private val viewModel: ProductDetailsViewModelV2 by viewModels()

    @Composable
    override fun renderContent(onNavigationRequested: Function1<Any?, Unit>) {
        // Both flows are collected lifecycle-aware, so updates arrive only while the lifecycle is
        // at least started.
        val value by getScreenViewModel().uiState.collectAsStateWithLifecycle()
        val value2 by getScreenViewModel().viewState().collectAsStateWithLifecycle()
        val screenViewModel = getScreenViewModel()
        // Remembered per view model, so the screen receives the same lambda across recompositions.
        val handleEvent = remember(screenViewModel) { { event: UiEvent -> screenViewModel.handleEvent(event) } }
        val events = getScreenViewModel().events
        // One handler per fragment instance, kept across recompositions.
        val handlePresentationEvent = remember(this) { PresentationEventHandler(this, 1) }
        ProductDetailsScreen(
            state = value,
            topBarViewData = value2,
            onUIEventSent = handleEvent,
            effects = events,
            onNavigationRequested = handlePresentationEvent,
        )
    }

    fun getScreenViewModel() = viewModel
}
