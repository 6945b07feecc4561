/*
 * Shows the postcode input with its suggestions and, when the postcode state is an error, a small
 * error-coloured message beneath it. The section keeps no state of its own and only forwards the
 * text-change and suggestion-click callbacks to PostcodeSuggestions.
 */
package app.address.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.address.PostcodeState
import app.design.utils.resources
import app.ui.theme3.ThemeLocals.colors
import app.ui.theme3.ThemeLocals.spacings
import app.ui.theme3.ThemeLocals.typography

@Composable
fun PostcodeSection(
    viewData: PostcodeState,
    onPostcodeChanged: (String) -> Unit,
    onPostcodeSuggestionClick: (PostcodeState.PostcodeSuggestion) -> Unit,
    modifier: Modifier = Modifier
) {
    // The passed modifier is applied to this column, so callers can size or pad the section
    // through it.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(spacings.current.itemSpacing()),
        horizontalAlignment = Alignment.Start
    ) {
        // The full state is passed down unchanged, so an error state reaches the input as well as
        // the message below.
        PostcodeSuggestions(
            viewData = viewData,
            onPostcodeChanged = onPostcodeChanged,
            onPostcodeSuggestionClick = onPostcodeSuggestionClick,
            modifier = null
        )
        // The message text is resolved against the current resources on each composition, and the
        // itemSpacing arrangement places it one item gap below the input.
        if (viewData is PostcodeState.Error) {
            Text(
                text = viewData.errorText.resolve(resources()),
                color = colors.current.error(),
                style = typography.current.bodySmall()
            )
        }
    }
}
