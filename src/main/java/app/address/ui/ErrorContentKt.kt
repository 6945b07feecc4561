/*
 * Supplies the error-state lambdas: each street suggestion is drawn as an item.
 */
package app.address.ui

import androidx.compose.runtime.Composable
import app.address.StreetState

internal val errorContent: @Composable (StreetState.StreetSuggestion) -> Unit = {
    drawStreetSuggestionItem(it)
}

/**
 * Both arguments are ignored; only a spacer is drawn.
 */
internal val errorPlaceholder: @Composable (Boolean, () -> Unit) -> Unit = { _, _ ->
    drawSpacer()
}
