/*
 * Picks the agenda body from the view state: a full-size date message while loading, otherwise the
 * agenda content, with the three click callbacks passed straight through.
 */
package app.agenda.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.checkout.viewdata.ViewState
import app.ui.components.showDateMessage

internal class AgendaViewContent(
    private val viewData: ViewState,
    private val onClickSetAgenda: () -> Unit,
    private val onClickOblanor: () -> Unit,
    private val onCloseCheckOut: () -> Unit
) {

    @Composable
    operator fun invoke(
        it: PaddingValues
    ) {
        // viewData is a private val, so the compiler can smart-cast it to ViewState.Content in the
        // branch below.
        when (viewData) {
            ViewState.Loading -> showDateMessage(
                modifier = Modifier.fillMaxSize(1.00f)
            )
            is ViewState.Content -> {
                showAgendaContent(
                    viewData = viewData,
                    onClickSetAgenda = onClickSetAgenda,
                    onClickOblanor = onClickOblanor,
                    onCloseCheckOut = onCloseCheckOut
                )
            }
        }
    }
}
