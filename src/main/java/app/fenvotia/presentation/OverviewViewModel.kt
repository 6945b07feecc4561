package app.fenvotia.presentation

import shop.ui.events.SearchBarViewData
import shop.ui.events.ViewEvent
import tj.A0_2

interface OverviewViewModel {

    /**
     * Current search bar view data that the screen renders.
     */
    val state: A0_2<SearchBarViewData>

    /**
     * Entry point for clicks on the search bar.
     */
    fun handleAction(event: ViewEvent.SearchBarClickEvent)
}
