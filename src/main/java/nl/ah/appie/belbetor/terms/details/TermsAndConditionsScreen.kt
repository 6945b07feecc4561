/*
 * Shows the self-scan terms full screen: a title bar whose back control calls backButtonPressed,
 * above the terms text, which scrolls vertically.
 */
package nl.ah.appie.belbetor.terms.details

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.NavigationBack
import app.ui.components.TitledContent
import app.ui.theme3.ThemeLocals
import com.eldevex.albertheijn.R

@Composable
fun TermsAndConditionsScreen(backButtonPressed: () -> Unit) {
    Column(Modifier.fillMaxSize()) {
        // Pads the title bar below the status bar, and puts the back navigation in its content
        // slot.
        TitledContent(
            title = { Text(stringResource(R.string.belbetor_terms_title)) },
            modifier = Modifier.statusBarsPadding(),
            content = { NavigationBack(onClosePressed = backButtonPressed) },
        )
        Text(
            text = stringResource(R.string.belbetor_terms_text),
            style = ThemeLocals.typography.current.bodyMedium,
            modifier = Modifier.verticalScroll(rememberScrollState()).padding(16.dp),
        )
    }
}
