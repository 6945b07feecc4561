/*
 * Resolves a ButtonColorsFactoryColors set into the ButtonColors that one button draws with.
 * rememberButtonColors splits the set into background, foreground and border groups. It sends each
 * group through resolveColor with the button's interaction source and enabled flag, and takes the
 * ripple straight from the set.
 */
package button.colors

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.interaction.InteractionSource
import ui.interaction.interactionColor

object ButtonColorsFactory {

    /** The one factory, for callers that build it as an instance. */
    operator fun invoke(): ButtonColorsFactory = this

    /** The colors of a style's color set, resolved as [rememberButtonColors] does. */
    @Composable
    fun colors(interactionSource: InteractionSource, colorSet: ButtonColorsFactoryColors, enabled: Boolean): ButtonColors =
        rememberButtonColors(interactionSource, colorSet, enabled)

    /**
     * The three groups are resolved independently; rippleColor is always pressedBackgroundColor,
     * whatever the enabled flag or current interaction.
     */
    @Composable
    fun rememberButtonColors(
        interactionSource: InteractionSource,
        colors: ButtonColorsFactoryColors,
        enabled: Boolean
    ): ButtonColors {
        val container = resolveColor(interactionSource, enabled, colors.defaultBackgroundColor, colors.pressedBackgroundColor, colors.hoveredBackgroundColor, colors.disabledBackgroundColor)
        val content = resolveColor(interactionSource, enabled, colors.defaultForegroundColor, colors.pressedForegroundColor, colors.hoveredForegroundColor, colors.disabledForegroundColor)
        val border = resolveColor(interactionSource, enabled, colors.defaultBorderColor, colors.pressedBorderColor, colors.hoveredBorderColor, colors.disabledBorderColor)

        return ButtonColors(
            containerColor = container,
            contentColor = content,
            borderColor = border,
            rippleColor = colors.pressedBackgroundColor
        )
    }

    @Composable
    fun resolveColor(
        interactionSource: InteractionSource,
        enabled: Boolean,
        backgroundColor: Color,
        pressedColor: Color,
        hoveredColor: Color,
        disabledColor: Color
    ): Color {
        // enabled only picks the base color, default or disabled; pressed and hovered colors go to
        // interactionColor unchanged, the hovered one as restingColor.
        return interactionSource.interactionColor(
            defaultColor = if (enabled) backgroundColor else disabledColor,
            pressedColor = pressedColor,
            restingColor = hoveredColor
        )
    }


}
