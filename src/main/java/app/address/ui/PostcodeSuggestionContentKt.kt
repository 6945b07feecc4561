/*
 * Supplies the lambdas used for postcode suggestions. Each suggestion is a full-width text line in
 * the headline style, and the placeholder shows a loading indicator.
 */
package app.address.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.address.PostcodeState
import app.design.utils.testTagged
import app.ui.component.ComponentId
import app.ui.component.ComponentType

/**
 * Postcode "1011" with city "Utrecht" shows as "1011, Utrecht"; the test tag lets UI tests find
 * this text by its component id.
 */
internal val postcodeSuggestionContent: @Composable (PostcodeState.PostcodeSuggestion) -> Unit = { postcodeSuggestion ->
    Text(
        text = "${postcodeSuggestion.postcode}, ${postcodeSuggestion.city}",
        modifier = Modifier
            .fillMaxWidth()
            .testTagged(ComponentId(ComponentType.TEXT, "beChange", "postcodeSuggestion")),
        style = app.ui.theme3.ThemeLocals.typography.current.headlineLarge
    )
}

/**
 * Both arguments are ignored; the indicator is shown regardless.
 */
internal val postcodeSuggestionPlaceholder: @Composable (Boolean, () -> Unit) -> Unit = { _, _ ->
    app.ui.components.LoadingIndicator()
}
