/*
 * Renders a taxonomy section title as one themed text, marked as an accessibility heading, with
 * the UiText resolved against the current resources on each composition.
 */
package app.functions

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import app.design.utils.resources
import app.label.text.UiText
import app.ui.theme3.ThemeLocals

@Composable
fun TaxonomyHeader(modifier: Modifier = Modifier, title: UiText) {
    Text(
        modifier = modifier.semantics { heading() },
        text = title.resolve(resources()),
        color = ThemeLocals.colors.current.textPrimary,
        style = ThemeLocals.typography.current.titleMedium,
    )
}
