/*
 * Maps each pair of style and level to one of eight ButtonColorsDefaults schemes, then turns that
 * scheme into ButtonColors through ButtonColorsFactory.rememberButtonColors. The level picks the
 * outer branch and the style picks the inner one. Because each inner when over this is exhaustive,
 * a new style needs a case in both branches. resolveColors is composable, so it can only be called
 * during composition.
 */
package app.button2

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.Composable
import button.colors.ButtonColorsFactoryColors as ButtonColorScheme
import button.colors.ButtonColors
import button.colors.ButtonColorsDefaults
import button.colors.ButtonColorsFactory

enum class ButtonStyle {
    Regular,
    Discount,
    Destructive,
    Neutral,
    ;

    private val buttonColorsFactory = ButtonColorsFactory

    @Composable
    fun resolveColors(
        interactionSource: InteractionSource,
        level: ButtonLevel,
        enabled: Boolean,
    ): ButtonColors =
        when (level) {
            ButtonLevel.Primary -> {
                val colors: ButtonColorScheme =
                    when (this) {
                        // For example, Discount gives filledColors at Primary but borderlessColors
                        // at Secondary.
                        Regular  -> ButtonColorsDefaults.elevatedColors()
                        Discount -> ButtonColorsDefaults.filledColors()
                        Destructive -> ButtonColorsDefaults.defaultColors()
                        Neutral -> ButtonColorsDefaults.outlinedColors()
                    }
                // Both branches end in this same call and differ only in the scheme.
                // interactionSource and enabled are passed through unchanged.
                buttonColorsFactory.rememberButtonColors(interactionSource, colors, enabled)
            }

            ButtonLevel.Secondary -> {
                val colors: ButtonColorScheme =
                    when (this) {
                        Regular  -> ButtonColorsDefaults.ghostColors()
                        Discount -> ButtonColorsDefaults.borderlessColors()
                        Destructive -> ButtonColorsDefaults.transparentColors()
                        Neutral -> ButtonColorsDefaults.containedColors()
                    }
                buttonColorsFactory.rememberButtonColors(interactionSource, colors, enabled)
            }
        }
}
