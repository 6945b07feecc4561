/*
 * Builds a themed button by turning level, size, style and state into the shape, colors, border
 * width, minimum sizes and padding for app.button.Button, then draws the label through
 * loadingIndicator. The same interactionSource goes to both resolveColors and Button. State feeds
 * three separate flags: the colors treat only Disabled as disabled, Button's enabled is true only
 * for Enabled, and clicks and the tag depend only on Loading.
 */
package app.button2

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.button.Button
import app.ui.theme3.ThemeLocals

@Composable
fun button(
    label: String,
    modifier: Modifier = Modifier,
    // region Optional Parameters
    icon: ButtonConfig? = null,
    level: ButtonLevel = ButtonLevel.Primary,
    size: ButtonSize = ButtonSize.Regular,
    style: ButtonStyle = ButtonStyle.Regular,
    state: ButtonState = ButtonState.Enabled,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    // endregion
    onClick: () -> Unit,
) {
    // Loading counts as enabled here, so a loading button keeps its enabled colors even though
    // Button itself gets enabled = false at the call below.
    val enabled = state != ButtonState.Disabled
    val colors = style.resolveColors(interactionSource, level, enabled)

    val cornerRadii = ThemeLocals.borderRadii.current
    val shape =
        when (size) {
            // Small is always circular and ignores the theme's button radius.
            ButtonSize.Small -> CircleShape
            ButtonSize.Regular -> {
                val radius = cornerRadii.button()
                // Very large radii are drawn as a full pill
                if (radius >= 1000.dp) CircleShape else RoundedCornerShape(radius)
            }
        }

    val borderWidth =
        when (level) {
            // Only the level sets the border width. Size and style have no effect on it.
            ButtonLevel.Primary -> ThemeLocals.borderWidths.current.primary()
            ButtonLevel.Secondary -> ThemeLocals.borderWidths.current.secondary()
        }

    // Both sizes use regularHeight as the minimum width, so a Small button is still at least as
    // wide as a Regular button is tall. The caller's modifier comes first in the chain.
    val outerModifier = modifier.defaultMinSize(minWidth = ThemeLocals.sizings.current.regularHeight())

    val sizings = ThemeLocals.sizings.current
    val minHeight =
        when (size) {
            ButtonSize.Small -> sizings.smallHeight()
            ButtonSize.Regular -> sizings.regularHeight()
        }
    // The minimum height goes on the content modifier, not the outer one, so the width and height
    // minimums apply at different layers.
    val contentModifier = Modifier.defaultMinSize(minHeight = minHeight)

    val spacings = ThemeLocals.spacings.current
    val contentPadding =
        when (size) {
            // Both sizes share the same vertical padding. Only the horizontal padding is compact
            // for Small.
            ButtonSize.Small -> PaddingValues(horizontal = spacings.compactPadding(), vertical = spacings.verticalPadding())
            ButtonSize.Regular -> PaddingValues(horizontal = spacings.regularPadding(), vertical = spacings.verticalPadding())
        }

    // isClickable and the resource tag both depend only on Loading, so a Disabled button is still
    // marked clickable here and has no tag.
    Button(
        shape = shape,
        colors = colors,
        borderWidth = borderWidth,
        enabled = state == ButtonState.Enabled,
        onClick = onClick,
        modifier = outerModifier,
        contentModifier = contentModifier,
        interactionSource = interactionSource,
        contentPadding = contentPadding,
        isClickable = state != ButtonState.Loading,
        tag = if (state == ButtonState.Loading) stringResource(2131953708) else null,
    ) { loadingIndicator(label, size, state, icon = icon) }
}
