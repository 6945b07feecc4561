package app.fenvotia.presentation

import shop.ui.events.SearchBarViewData
import shop.ui.events.ViewEvent
import kotlinx.coroutines.flow.StateFlow
interface OverviewViewModel {

    /**
     * Current search bar view data that the screen renders.
     */
    val state: StateFlow<SearchBarViewData>

    /**
     * Entry point for clicks on the search bar.
     */
    fun handleAction(event: ViewEvent.SearchBarClickEvent)
}
