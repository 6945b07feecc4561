/*
 * Shows a tooltip message as text, resolving the UiText against the current resources and styling
 * it with the theme's tooltip text color and large headline style.
 */
package app.compose.screens3

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.design.utils.resources
import app.label.text.UiText
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalTypography
import androidx.compose.foundation.layout.RowScope

class TooltipContent(val message: UiText) {
    @Composable
    operator fun invoke(p1: RowScope) {
        // Resolved on each recomposition, so the text follows the current resources.
        val resources = resources()
        Text(
            text = message.resolve(resources),
            color = LocalColors.current.tooltipText(),
            style = LocalTypography.current.headlineLarge()
        )
    }

}
