/*
 * Shows the taxonomy overview by handing the fragment's state, its three scroll states and an
 * event callback to ProductScreen. Each list state is the one the fragment still holds, or a fresh
 * one when that reference has been cleared. Every UI event the screen emits goes through a
 * UiEventDispatcher bound to the fragment's view model.
 */
package app.fragments.hilt

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import shop.ui.events.SearchBarViewData
import app.fenvotia.presentation.DorvaRexOverviewScreenState
import app.productscreen.ProductScreen
import app.buttons.GarleTroToolbarViewData

@Composable
internal fun OverviewContentComposable(
    owner: TaxonomyOverviewFragment,
    screenState: DorvaRexOverviewScreenState,
    searchBarViewData: SearchBarViewData,
    toolbarState: GarleTroToolbarViewData
) {
    val viewModel = owner.viewModel
    val screenEvents = viewModel.screenEvents

    // Keyed on viewModel, so the same dispatcher survives recompositions and a new one is made
    // only if the view model instance changes.
    val handleEvent = remember(viewModel) { UiEventDispatcher(viewModel) }

    // The fragment's weak reference yields its own state until onDestroy clears it, so scroll
    // position lives with the fragment rather than with this composition.
    val tertiaryListState = owner.tertiaryOwnerRef.get() ?: rememberLazyListState()
    val secondaryListState = owner.secondaryOwnerRef.get() ?: rememberLazyListState()
    val itemsListState = owner.itemsOwnerRef.get() ?: rememberLazyListState()

    ProductScreen(
        screenState,
        itemsListState,
        secondaryListState,
        tertiaryListState,
        toolbarState,
        searchBarViewData,
        screenEvents,
        handleEvent::invoke
    )
}
