/*
 * Draws a button that raises the quantity through QuantityControl. The given color fills the
 * background, while the icon is tinted with the theme accent color. The highlight state picks
 * between the filled and outline plus icons. A content description passed by the caller replaces
 * the default accessibility string when it is not null.
 */
package app.quantity2

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.design.utils.testTagged
import app.ui.component.ComponentId
import app.ui.component.ComponentType
import app.ui.theme3.ThemeLocals

@Composable
fun PlusButton(
    modifier: Modifier = Modifier,
    size: Alternative,
    onClick: () -> Unit,
    color: Color,
    isHighlighted: Boolean = false,
    isVisible: Boolean = false,
    isEnabled: Boolean,
    contentDescription: String? = null,
) {
    // Unlike MinusButton, this puts no plain string tag on the outer modifier. The "plus" tag goes
    // on the icon instead.
    val componentId = ComponentId(ComponentType.BUTTON)
    componentId.screen("plus")
    QuantityControl(
        modifier = modifier
            .testTagged(componentId, false),
        size = size,
        onClick = onClick,
        isEnabled = isEnabled,
        backgroundColor = color,
        isVisible = isVisible,
        icon = {
            Icon(
                painter = painterResource(id = if (isHighlighted) {
                    // When highlighted, the button uses the filled plus icon from the current
                    // theme.
                    ThemeLocals.icons.current.plusFilled().resId
                } else {
                    ThemeLocals.icons.current.plus().resId
                }),
                contentDescription = contentDescription ?: stringResource(ImpresslyBdsR.string.accessibility_plus_button_quantity_selector),
                modifier = Modifier.testTag("plus"),
                tint = ThemeLocals.colors.current.accent(),
            )
        }
    )
}
