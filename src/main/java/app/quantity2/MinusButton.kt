/*
 * Draws a button that lowers the quantity by handing off to QuantityControl. The given color is
 * used for both the border and the icon tint. The highlight state picks which theme icon is shown.
 */
package app.quantity2

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.design.utils.testTagged
import app.ui.component.ComponentId
import app.ui.component.ComponentType
import app.ui.theme3.ThemeLocals

@Composable
fun MinusButton(
    modifier: Modifier = Modifier,
    isVisible: Boolean = false,
    isHighlighted: Boolean = false,
    size: Alternative,
    onClick: () -> Unit,
    isEnabled: Boolean,
    color: Color,
) {
    // The modifier gets two tags: a plain "minus" string tag here, and the component identifier
    // tag below.
    val taggedModifier = modifier.testTagged("minus")
    val componentId = ComponentId(ComponentType.BUTTON)
    // The identifier is given its screen value before it is handed to testTagged below.
    componentId.screen("minus")
    QuantityControl(
        modifier = taggedModifier
            .testTagged(componentId, false),
        size = size,
        onClick = onClick,
        isEnabled = isEnabled,
        borderColor = color,
        isVisible = isVisible,
        icon = {
            Icon(
                painter = painterResource(if (isHighlighted) {
                    // When highlighted, the button uses the filled variant of the minus icon from
                    // the current theme instead of the outline one.
                    ThemeLocals.icons.current.minusFilled().resId
                } else {
                    ThemeLocals.icons.current.minus().resId
                }),
                contentDescription = stringResource(ImpresslyBdsR.string.accessibility_minus_button_quantity_selector),
                tint = color,
            )
        }
    )
}
