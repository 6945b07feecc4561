/*
 * Shows a ResourceString as full-width secondary-coloured text in the labelLarge style, with top
 * padding that depends on the current screen size.
 */
package app.compose.actions2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.label.text.ResourceString
import app.design.utils.resources
import app.ui.theme3.ThemeLocals

@Composable
internal fun PlainText(
    text: ResourceString,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text.resolve(resources()),
        modifier = modifier
            .fillMaxWidth()
            .padding(
                top = if (ThemeLocals.screenSize.current.isCompact()) {
                    ThemeLocals.sizings.current.compactTopPadding()
                } else {
                    ThemeLocals.sizings.current.topPadding()
                },
                bottom = ThemeLocals.sizings.current.bottomPadding(),
            ),
        color = ThemeLocals.colors.current.secondaryText(),
        style = ThemeLocals.typography.current.labelLarge(),
    )
}
