/*
 * Shows a centered loading placeholder, a small progress spinner with an informational line of
 * text beneath it. It takes no parameters, so every call renders the same content, with colors,
 * spacing and type taken from the theme.
 */
package app.gifting.ui

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme3.ThemeLocals

@Composable
fun EmptyStateContent() {
    // The text comes from a string resource, so it follows the app's current locale.
    val infoMessage = stringResource(R.string.miscellaneous_refetch_information)
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Size and stroke are fixed at 16 dp and 1.5 dp, so only the color follows the theme.
        CircularProgressIndicator(
            modifier = Modifier
                .size(16.dp),
            color = ThemeLocals.colors.current.progressIndicator(),
            strokeWidth = 1.5.dp
        )

        // Small top padding separates the text from the spinner, and center alignment keeps
        // wrapped lines centered.
        Text(
            text = infoMessage,
            modifier = Modifier
                .padding(top = ThemeLocals.spacings.current.small()),
            textAlign = TextAlign.Center,
            style = ThemeLocals.typography.current.body()
        )
    }
}
