/*
 * Shows the street input with its suggestions and, for an error street state, a small
 * error-coloured message beneath it. It holds no state, and both callbacks go straight to
 * drawStreetInput.
 */
package app.address.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.address.StreetState
import app.design.utils.resources
import app.ui.theme3.ThemeLocals.colors
import app.ui.theme3.ThemeLocals.spacings
import app.ui.theme3.ThemeLocals.typography

@Composable
fun StreetSection(
    viewData: StreetState,
    onStreetChanged: (String) -> Unit,
    onStreetSuggestionClick: (StreetState.StreetSuggestion) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The passed modifier is applied to the column, so the caller controls its size and semantics.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(spacings.current.itemSpacing()),
        horizontalAlignment = Alignment.Start
    ) {
        // The whole street state is passed down, so the input sees the same variant that decides
        // whether the message below is shown.
        drawStreetInput(
            viewData = viewData,
            onStreetChanged = onStreetChanged,
            onStreetSuggestionClick =  onStreetSuggestionClick,
            modifier = null
        )
        // Other street states render only the input; the error text is resolved from the current
        // resources on each composition.
        if (viewData is StreetState.Error) {
            Text(
                text = viewData.errorText.resolve(resources()),
                color = colors.current.error(),
                style = typography.current.bodySmall()
            )
        }
    }
}
