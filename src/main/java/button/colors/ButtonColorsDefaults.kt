/*
 * Builds the ready-made color sets that ButtonColorsFactory resolves for each button style. Every
 * method reads the theme palette from LocalColors during composition and maps one palette family
 * onto the twelve slots of ButtonColorsFactoryColors. Two patterns recur. Solid styles take their
 * background from a family and use shared content colors for text. Transparent styles keep a
 * transparent background in every state and reuse a family for both foreground and border. Because
 * the palette is read from the composition, a different LocalColors provider above the caller
 * changes the result.
 */
package button.colors

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.theme3.LocalColors

/**
 * Default colors for Button configurations in the Compose UI.
 * Provides common color palettes for different button variants.
 * Each variant returns a ButtonColorsFactoryColors object containing state-specific colors
 * for background, text, and border in normal, pressed, hovered, and disabled states.
 */
object ButtonColorsDefaults {

    /**
     * Solid style from the default-button family: the three enabled states share buttonContent for
     * text, only the disabled state switches to buttonContentDisabled, and the border is
     * Color.Unspecified in all four states.
     */
    @Composable
    fun defaultColors(): ButtonColorsFactoryColors {
        // Reading a CompositionLocal needs a composition, which is why each method here is
        // @Composable; the value comes from the nearest LocalColors provider.
        val colors = LocalColors.current
        return ButtonColorsFactoryColors(
            defaultBackgroundColor = colors.defaultButton(),
            pressedBackgroundColor = colors.defaultButtonPressed(),
            hoveredBackgroundColor = colors.defaultButtonHovered(),
            disabledBackgroundColor = colors.defaultButtonDisabled(),
            defaultForegroundColor = colors.buttonContent(),
            pressedForegroundColor = colors.buttonContent(),
            hoveredForegroundColor = colors.buttonContent(),
            disabledForegroundColor = colors.buttonContentDisabled(),
            defaultBorderColor = Color.Unspecified,
            pressedBorderColor = Color.Unspecified,
            hoveredBorderColor = Color.Unspecified,
            disabledBorderColor = Color.Unspecified
        )
    }
    /**
     * Same layout as defaultColors with the filled-button family as background; its text and
     * border slots are identical to defaultColors, so the two sets differ only in background.
     */
    @Composable
    fun filledColors(): ButtonColorsFactoryColors {
        val colors = LocalColors.current
        return ButtonColorsFactoryColors(
            defaultBackgroundColor = colors.filledButton(),
            pressedBackgroundColor = colors.filledButtonPressed(),
            hoveredBackgroundColor = colors.filledButtonHovered(),
            disabledBackgroundColor = colors.filledButtonDisabled(),
            defaultForegroundColor = colors.buttonContent(),
            pressedForegroundColor = colors.buttonContent(),
            hoveredForegroundColor = colors.buttonContent(),
            disabledForegroundColor = colors.buttonContentDisabled(),
            defaultBorderColor = Color.Unspecified,
            pressedBorderColor = Color.Unspecified,
            hoveredBorderColor = Color.Unspecified,
            disabledBorderColor = Color.Unspecified
        )
    }

    /**
     * Background comes from the outlined-button family, and unlike the solid styles the text color
     * also follows the state through the outlinedContent family; all four border slots are
     * Color.Unspecified.
     */
    @Composable
    fun outlinedColors(): ButtonColorsFactoryColors {
        val colors = LocalColors.current
        return ButtonColorsFactoryColors(
            defaultBackgroundColor = colors.outlinedButton(),
            pressedBackgroundColor = colors.outlinedButtonPressed(),
            hoveredBackgroundColor = colors.outlinedButtonHovered(),
            disabledBackgroundColor = colors.outlinedButtonDisabled(),
            defaultForegroundColor = colors.outlinedContent(),
            pressedForegroundColor = colors.outlinedContentPressed(),
            hoveredForegroundColor = colors.outlinedContentHovered(),
            disabledForegroundColor = colors.outlinedContentDisabled(),
            defaultBorderColor = Color.Unspecified,
            pressedBorderColor = Color.Unspecified,
            hoveredBorderColor = Color.Unspecified,
            disabledBorderColor = Color.Unspecified
        )
    }

    /**
     * Mirrors defaultColors with the elevated-button family as background; its text and border
     * slots are identical to defaultColors.
     */
    @Composable
    fun elevatedColors(): ButtonColorsFactoryColors {
        val colors = LocalColors.current
        return ButtonColorsFactoryColors(
            defaultBackgroundColor = colors.elevatedButton(),
            pressedBackgroundColor = colors.elevatedButtonPressed(),
            hoveredBackgroundColor = colors.elevatedButtonHovered(),
            disabledBackgroundColor = colors.elevatedButtonDisabled(),
            defaultForegroundColor = colors.buttonContent(),
            pressedForegroundColor = colors.buttonContent(),
            hoveredForegroundColor = colors.buttonContent(),
            disabledForegroundColor = colors.buttonContentDisabled(),
            defaultBorderColor = Color.Unspecified,
            pressedBorderColor = Color.Unspecified,
            hoveredBorderColor = Color.Unspecified,
            disabledBorderColor = Color.Unspecified

        )
    }

    /**
     * Background is transparentBackground in all four states, and the default-button family moves
     * to text and border, so each state draws both in one color; for example a pressed button uses
     * defaultButtonPressed for text and border alike.
     */
    @Composable
    fun transparentColors(): ButtonColorsFactoryColors {
        val colors = LocalColors.current
        return ButtonColorsFactoryColors(
            defaultBackgroundColor = colors.transparentBackground(),
            pressedBackgroundColor = colors.transparentBackground(),
            hoveredBackgroundColor = colors.transparentBackground(),
            disabledBackgroundColor = colors.transparentBackground(),
            defaultForegroundColor = colors.defaultButton(),
            pressedForegroundColor = colors.defaultButtonPressed(),
            hoveredForegroundColor = colors.defaultButtonHovered(),
            disabledForegroundColor = colors.defaultButtonDisabled(),
            defaultBorderColor = colors.defaultButton(),
            pressedBorderColor = colors.defaultButtonPressed(),
            hoveredBorderColor = colors.defaultButtonHovered(),
            disabledBorderColor = colors.defaultButtonDisabled()
        )
    }

    /**
     * Same shape as transparentColors but with the filled-button family for text and border, so
     * text and border here match the filledColors background state by state.
     */
    @Composable
    fun borderlessColors(): ButtonColorsFactoryColors {
        val colors = LocalColors.current
        return ButtonColorsFactoryColors(
            defaultBackgroundColor = colors.transparentBackground(),
            pressedBackgroundColor = colors.transparentBackground(),
            hoveredBackgroundColor = colors.transparentBackground(),
            disabledBackgroundColor = colors.transparentBackground(),
            defaultForegroundColor = colors.filledButton(),
            pressedForegroundColor = colors.filledButtonPressed(),
            hoveredForegroundColor = colors.filledButtonHovered(),
            disabledForegroundColor = colors.filledButtonDisabled(),
            defaultBorderColor = colors.filledButton(),
            pressedBorderColor = colors.filledButtonPressed(),
            hoveredBorderColor = colors.filledButtonHovered(),
            disabledBorderColor = colors.filledButtonDisabled()
        )
    }

    /**
     * Only the resting background is transparent; pressed, hovered and disabled take the
     * contained-button family, so a fill appears on interaction or when disabled. Text follows the
     * outlinedContent family as in outlinedColors, and borders are Color.Unspecified.
     */
    @Composable
    fun containedColors(): ButtonColorsFactoryColors {
        val colors = LocalColors.current
        return ButtonColorsFactoryColors(
            defaultBackgroundColor = colors.transparentBackground(),
            pressedBackgroundColor = colors.containedButtonPressed(),
            hoveredBackgroundColor = colors.containedButtonHovered(),
            disabledBackgroundColor = colors.containedButtonDisabled(),
            defaultForegroundColor = colors.outlinedContent(),
            pressedForegroundColor = colors.outlinedContentPressed(),
            hoveredForegroundColor = colors.outlinedContentHovered(),
            disabledForegroundColor = colors.outlinedContentDisabled(),
            defaultBorderColor = Color.Unspecified,
            pressedBorderColor = Color.Unspecified,
            hoveredBorderColor = Color.Unspecified,
            disabledBorderColor = Color.Unspecified
        )
    }
    /**
     * Same shape as transparentColors, using the elevated-button family for text and border over a
     * transparent background in every state.
     */
    @Composable
    fun ghostColors(): ButtonColorsFactoryColors {
        val colors = LocalColors.current
        return ButtonColorsFactoryColors(
            defaultBackgroundColor = colors.transparentBackground(),
            pressedBackgroundColor = colors.transparentBackground(),
            hoveredBackgroundColor = colors.transparentBackground(),
            disabledBackgroundColor = colors.transparentBackground(),
            defaultForegroundColor = colors.elevatedButton(),
            pressedForegroundColor = colors.elevatedButtonPressed(),
            hoveredForegroundColor = colors.elevatedButtonHovered(),
            disabledForegroundColor = colors.elevatedButtonDisabled(),
            defaultBorderColor = colors.elevatedButton(),
            pressedBorderColor = colors.elevatedButtonPressed(),
            hoveredBorderColor = colors.elevatedButtonHovered(),
            disabledBorderColor = colors.elevatedButtonDisabled()
        )
    }
}
