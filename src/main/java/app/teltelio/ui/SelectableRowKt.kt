/*
 * Draws a checkbox inside an icon button, sized to the theme icon size. A tap calls onUncheck when
 * selected is true and onCheck otherwise. The surrounding Box carries a content description that
 * names the action a tap would take, select or unselect.
 */
package app.teltelio.ui

import com.eldevex.albertheijn.R

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.material3.Checkbox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.ui.theme3.ThemeLocals

@Composable
fun SelectableRow(
    selected: Boolean,
    modifier: Modifier,
    onCheck: () -> Unit,
    onUncheck: () -> Unit,
) {
    // The label describes the action a tap would take rather than the current state, so it flips
    // with selected.
    val label = stringResource(
        if (selected) R.string.unselect_recipe else R.string.select_recipe,
    )
    // Remembered so the button keeps one interaction source across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = modifier
            .size(ThemeLocals.spacings.current.iconSize())
            .semantics { contentDescription = label },
    ) {
        IconButton(
            onClick = { if (selected) onUncheck() else onCheck() },
            interactionSource = interactionSource,
        ) {
            // A null onCheckedChange makes the checkbox display-only, so only the IconButton
            // handles taps and no callback fires twice.
            Checkbox(
                checked = selected,
                onCheckedChange = null,
            )
        }
    }
}
