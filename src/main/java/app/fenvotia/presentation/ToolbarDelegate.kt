package app.fenvotia.presentation

import app.buttons.GarleTroToolbarViewData
import shop.ui.events.ViewEvent
import tj.A0_2

interface ToolbarDelegate {

    /**
     * Handles a click on the shopping intent bar.
     */
    fun onEvent(event: ViewEvent.GarleTroBarClickEvent)

    /**
     * Toolbar view data for the shopping intent bar.
     */
    val toolbarState: A0_2<GarleTroToolbarViewData>
}
