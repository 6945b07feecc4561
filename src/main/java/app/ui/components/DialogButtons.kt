/*
 * Lays out a dialog's action row with an optional secondary button first and an optional primary
 * button after it. Each button's presence is decided by its text alone: an empty string hides that
 * button, and its click handler is never attached.
 */
package app.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme3.LocalSpacing

/**
 * Button section of [AlertDialog]: the secondary and primary buttons side by side, each only when
 * its text is not empty. [isEnabled] enables both.
 */
@Composable
fun DialogButtons(
    isEnabled: Boolean,
    primaryText: String,
    primaryVariant: ButtonVariant,
    onPrimaryClick: () -> Unit,
    secondaryText: String,
    secondaryVariant: ButtonVariant,
    onSecondaryClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .padding(LocalSpacing.current.large)
            .fillMaxWidth()
    ) {
        // The secondary button comes first so it sits on the start side. When it is the only
        // button, its weight of 1 lets it fill the whole padded row.
        if (secondaryText.length > 0) {
            TypedButton(
                variant = secondaryVariant,
                onClick = onSecondaryClick,
                modifier = Modifier.weight(1f),
                enabled = isEnabled,
            ) { Text(text = secondaryText) }
        }
        // The gap is needed only between two buttons. For example, primary "OK" with secondary ""
        // gives one full-width button and no spacer.
        if (primaryText.length > 0 && secondaryText.length > 0) {
            Spacer(Modifier.width(LocalSpacing.current.small))
        }
        if (primaryText.length > 0) {
            TypedButton(
                variant = primaryVariant,
                onClick = onPrimaryClick,
                modifier = Modifier.weight(1f),
                enabled = isEnabled,
            ) { Text(text = primaryText) }
        }
    }
}
