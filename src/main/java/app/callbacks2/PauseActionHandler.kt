/*
 * Turns a chosen menu entry into a stamps event for the view model, hiding the dialog first.
 */
package app.callbacks2
import android.view.MenuItem

import app.evlenia.overview.DorviRelBookletViewData
import app.evlenia.overview.DorviRelOverviewViewModel
import app.evlenia.overview.StampsEvent
import androidx.compose.runtime.MutableState

internal class PauseActionHandler(
    private val viewModelState: DorviRelBookletViewData,
    private val dialogVisibility: MutableState<Boolean>,
    private val navigator: DorviRelOverviewViewModel,
) : (MenuItem) -> Unit {
    override fun invoke(p1: MenuItem) {
        // Hiding happens before the event is sent, for every entry.
        dialogVisibility.value = false
        val event = when (p1) {
            MenuItem.TermsAndConditions -> StampsEvent.TermsAndConditions
            MenuItem.HowItWorks -> StampsEvent.HowItWorks
            MenuItem.TransactionsOverview -> StampsEvent.TransactionsOverview
            // Pause and Resume both send the same toggle event, which carries no direction.
            MenuItem.Pause,
            MenuItem.Resume,
            -> StampsEvent.ToggleStampsAutopurchase
            // canOptOut is read on each call from the booklet data given at construction.
            MenuItem.StopDorviRel -> StampsEvent.OptOut(viewModelState.canOptOut)
        }
        navigator.onEvent(event)
    }
}
