/*
 * Draws a small card with a single-line label on a background the caller chooses. It replaces the
 * card's semantics with a separate content description, so accessibility reads that text instead
 * of the visible label.
 */
package app.ui.labeled

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.clearAndSetSemantics
import app.design.utils.resources
import app.label.text.ResourceString
import app.theme5.AppTheme
import app.ui.theme3.ThemeLocals

@Composable
fun LabeledCard(
    label: ResourceString,
    contentDescription: ResourceString,
    backgroundColor: Color,
    modifier: Modifier,
) {
    val resources = resources()
    Card(
        modifier =
            modifier.clearAndSetSemantics(
                remember(contentDescription, resources) {
                    ContentDescriptionSetter(labelProvider = contentDescription, resources = resources)
                },
            ),
        shape = AppTheme.LocalAppSizes.current.xsmall,
        colors = CardDefaults.cardColors().copy(containerColor = backgroundColor),
    ) {
        // The label is limited to one line rather than letting the card grow taller.
        Text(
            text = label.resolve(resources()),
            modifier =
                Modifier
                    .padding(horizontal = ThemeLocals.spacings.current.labelPadding()),
            color = ThemeLocals.colors.current.labelText(),
            maxLines = 1,
            style = ThemeLocals.typography.current.label(),
        )
    }
}
