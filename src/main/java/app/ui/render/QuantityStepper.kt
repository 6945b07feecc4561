/*
 * Draws a one-row quantity control: a label that fills the spare width, a minus icon, the current
 * count and a plus icon on a clipped, tinted background. It holds no count of its own; the caller
 * passes quantity and the two limit flags and must change them in its click handlers for the
 * display to move. Each button's clickability and tint come from the same enabled value, and the
 * whole row is merged into one accessibility node.
 */
package app.ui.render

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ui.theme3.ThemeLocals

@Composable
public fun QuantityStepper(
    modifier: Modifier,
    quantity: Int,
    isMinusAtMin: Boolean,
    isPlusAtMax: Boolean,
    onClickMinus: () -> Unit,
    onClickPlus: () -> Unit,
    enabled: Boolean = true
) {
    // A button is live only while the whole stepper is enabled and its own limit is not reached:
    // with enabled true and isMinusAtMin true, minus is off and plus stays on; with enabled false
    // both are off.
    val minusEnabled: Boolean = enabled && !isMinusAtMin
    val plusEnabled: Boolean = enabled && !isPlusAtMax
    // Clip comes before background, so the rectangle background is cut to the theme's medium
    // shape.
    Row(
        modifier = modifier
            .clip(ThemeLocals.shapes.current.medium)
            .background(color = ThemeLocals.colors.current.surfaceSubtle, shape = RectangleShape)
            .semantics(mergeDescendants = true) {},
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(2131952204),
            modifier = Modifier
                .padding(
                    start = ThemeLocals.spacings.current.medium,
                    top = ThemeLocals.spacings.current.medium,
                    bottom = ThemeLocals.spacings.current.medium
                )
                .weight(1f)
                .semantics {},
            color = ThemeLocals.colors.current.textPrimary,
            style = ThemeLocals.typography.current.label
        )
        Icon(
            painter = painterResource(2131232324),
            contentDescription = stringResource(2131952411),
            modifier = Modifier
                .size(16.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = false),
                    enabled = minusEnabled,
                    onClick = onClickMinus
                ),
            tint = iconTint(minusEnabled)
        )
        // The count is formatted into a resource string for accessibility; the remember key means
        // a new SemanticsLabel, a polite live region with this description, is built only when
        // that string changes, so screen readers are told of each new quantity.
        val countDescription: String = stringResource(2131954499, quantity)
        Text(
            text = quantity.toString(),
            modifier = Modifier
                .padding(horizontal = ThemeLocals.spacings.current.extraSmall)
                .semantics(properties = remember(countDescription) { SemanticsLabel(countDescription, 0) }),
            color = ThemeLocals.colors.current.textPrimary,
            style = ThemeLocals.typography.current.label
        )
        Icon(
            painter = painterResource(2131232325),
            contentDescription = stringResource(2131952964),
            modifier = Modifier
                .padding(end = ThemeLocals.spacings.current.extraSmall)
                .size(16.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = false),
                    enabled = plusEnabled,
                    onClick = onClickPlus
                ),
            tint = iconTint(plusEnabled)
        )
    }
}

// Disabled buttons get the text color at 40% alpha.
@Composable
public fun iconTint(enabled: Boolean): Color {
    val color: Color = ThemeLocals.LocalColors.current.textPrimary
    val disabledColor: Color = ThemeLocals.LocalColors.current.textPrimary.copy(alpha = 0.4f)
    // Keyed on enabled and the text colour, so a change of either is picked up.
    return remember(enabled, color) { if (!enabled) disabledColor else color }
}
