/*
 * Shows an optional full-width button with its label from the view data, the theme's notification
 * bell icon tinted on the left, and the regular style; the button's state and click handler pass
 * straight through.
 */
package app.delivery.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import app.button2.ButtonConfig
import app.button2.ButtonStyle
import app.button2.button
import app.ui.theme3.ThemeLocals
import app.design.utils.resources
import app.ui.viewdata3.PrimaryButtonViewData

@Composable
fun ActionText(
    viewData: PrimaryButtonViewData?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // When viewData is null, nothing is emitted, so the slot takes no space and onClick can never
    // fire.
    if (viewData != null) {
        val buttonModifier = modifier
            .fillMaxWidth()

        val text = viewData.text.resolve(resources())
        val buttonStyle = ButtonStyle.Regular
        val alignment = ButtonConfig.IconPosition.Left
        val buttonIcon = ImageVector.vectorResource(ThemeLocals.icons.current.notificationBell.resId)

        button(
            label = text,
            modifier = buttonModifier,
            icon = ButtonConfig(buttonIcon, alignment, tinted = true),
            style = buttonStyle,
            state = viewData.state,
            onClick = onClick
        )
    }
}
