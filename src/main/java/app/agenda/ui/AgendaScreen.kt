/*
 * Builds the agenda screen on a full-size AppieSurface. Its snackbar slot gets a SnackBarContent
 * and its content slot gets an AgendaViewContent, both built from the same ViewState. Each slot
 * creates its helper object and invokes it at once with the value the slot supplies.
 */
package app.agenda.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.checkout.viewdata.ViewState
import app.ui.components.AppieSurface

internal object AgendaScreen {
    @Composable
    fun Content(
        modifier: Modifier = Modifier,
        viewData: ViewState,
        onClickSetAgenda: () -> Unit,
        onClickOblanor: () -> Unit,
        onSnackBarDismissed: () -> Unit,
        onCloseCheckOut: () -> Unit
    ) = AppieSurface(
        modifier = Modifier.fillMaxSize(1.00f),
        snackbarHost = {
            SnackBarContent(
                viewData = viewData,
                onSnackBarDismissed = onSnackBarDismissed
            )(remember { SnackbarHostState() })
        },
        content = {
            AgendaViewContent(
                viewData = viewData,
                onClickSetAgenda = onClickSetAgenda,
                onClickOblanor = onClickOblanor,
                onCloseCheckOut = onCloseCheckOut
            )(it)
        }
    )
}
