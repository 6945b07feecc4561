package app.screens

import androidx.fragment.app.viewModels
import app.callbacks.PresentationEventHandler
import app.topbar.ProductDetailsTopBarViewData
import app.ui.message.ProductDetailsScreen
import productdetail.viewdata.ProductDetailResult
import productdetails.presentation.ProductDetailsViewModelV2

class ProductDetailsFragment : ChildInjectableFragment() {

    private val viewModel: ProductDetailsViewModelV2 by viewModels()

    override fun renderContent(index: Int, composer: androidx.compose.runtime.Composer, onNavigationRequested: Function1<Any?, Unit>) {
        val composed = composer.h(-426836228)
        // When the caller gives no stability bits for this fragment, they are computed here: 32 if
        // it changed, 16 if not.
        val changed = if ((index and 0x30) == 0) (if (composed.A(this)) 32 else 16) or index else index
        // Skips rendering when nothing changed and recomposition may be skipped.
        if ((changed and 0x11) == 16 && composed.i()) {
            composed.H()
        } else {
            // Both flows are collected with the fragment lifecycle, so collection pauses while the
            // screen is stopped.
            val collectAsStateWithLifecycle = Q2.b_2.c(tj.k_2.b(getScreenViewModel().uiState), composed)
            val collectAsStateWithLifecycle2 = Q2.b_2.c(getScreenViewModel().topBarViewModelDelegate.viewData(), composed)
            val value = collectAsStateWithLifecycle.value as ProductDetailResult
            val value2 = collectAsStateWithLifecycle2.value as ProductDetailsTopBarViewData
            val screenViewModel = getScreenViewModel()
            composed.x(1863606425)
            val viewModelChanged = composed.M(screenViewModel)
            var handleEvent = composed.y()
            // Rebinds the event callback only when the view model instance changes, keeping it
            // stable across recompositions.
            if (viewModelChanged || handleEvent == androidx.compose.runtime.Composer.a_2.a) {
                handleEvent = screenViewModel::onUIEventSent
                composed.p(handleEvent)
            }
            // Closes the group opened above; the opening and closing calls must match.
            composed.Z(false)
            val events = tj.k_2.a(getScreenViewModel().events)
            composed.x(1863610315)
            val fragmentChanged = composed.A(this)
            var handlePresentationEvent = composed.y()
            if (fragmentChanged || handlePresentationEvent == androidx.compose.runtime.Composer.a_2.a) {
                // The presentation handler is recreated only when the fragment instance changes.
                handlePresentationEvent = PresentationEventHandler(this, 1)
                composed.p(handlePresentationEvent)
            }
            composed.Z(false)
            ProductDetailsScreen(
                null,
                value,
                value2,
                handleEvent as Function1<Any?, Unit>,
                events,
                null,
                handlePresentationEvent as Function1<Any?, Unit>,
                composed,
                0,
                33
            )
        }
        // Lets the scope render this content again on recomposition.
        val scope = composed.d0()
        if (scope != null) {
            // The restarter keeps this fragment, callback and index so the same content can be
            // rebuilt later.
            scope.d = RenderContentRestarter(this, onNavigationRequested, index)
        }
    }

    fun getScreenViewModel() = viewModel
}
