/*
 * Wraps expandable view data and an event callback in a zero-argument function; each call sends
 * FirInfoItemClickEvent carrying that data.
 */
package app.blocks

import app.fir.viewdata.FirExpandableViewData as ExpandableViewData
import ui.event.FirInfoItemClickEvent
import ui.event.UiEvent

class ActionFunction0Factory(
    private val settings: ExpandableViewData,
    private val onAction: (UiEvent) -> Unit,
) : Function0<Unit>  {
    override fun invoke() {
        onAction.invoke(
            FirInfoItemClickEvent(viewData = settings)
        )
    }
}
