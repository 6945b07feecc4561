package app.blocks

import androidx.lifecycle.U_2
import app.fir.viewdata.FirViewDataMarker
import lordaza.LordaZaViewModel
import result.ResultToken
import ui.event.FirInfoItemClickEvent
import ui.event.UiEvent

/**
 * Kind 0 reports a click on the captured item to the captured event handler;
 * any other kind hands the captured view model's token to the captured target.
 */
class DispatchLambda(
    val kind: Int,
    val targetEvent: Any,
    val targetUiEvent: Any
) : (Any?) -> Any {
    override fun invoke(o: Any?): Any {
        when (kind) {
            0 -> {
                // Kind 0 expects targetUiEvent to be a FirViewDataMarker and targetEvent to be a
                // UiEvent handler; any other types throw ClassCastException.
                val uiEvent: UiEvent = FirInfoItemClickEvent(targetUiEvent as FirViewDataMarker)
                val onEvent = targetEvent as (UiEvent) -> Unit
                onEvent.invoke(uiEvent)
                return Unit
            }
            else -> {
                // Any other kind expects a LordaZaViewModel and a U_2; the argument passed
                // in is ignored.
                val token: ResultToken = (targetUiEvent as LordaZaViewModel).resultToken()
                (targetEvent as U_2).n(token)
                return Unit
            }
        }
    }
}
