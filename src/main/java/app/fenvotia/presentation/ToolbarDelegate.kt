package app.fenvotia.presentation

import app.buttons.GarleTroToolbarViewData
import shop.ui.events.ViewEvent
import kotlinx.coroutines.flow.StateFlow
interface ToolbarDelegate {

    /**
     * Handles a click on the shopping intent bar.
     */
    fun onEvent(event: ViewEvent.GarleTroBarClickEvent)

    /**
     * Toolbar view data for the shopping intent bar.
     */
    val toolbarState: StateFlow<GarleTroToolbarViewData>
}
