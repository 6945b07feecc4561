/*
 * Maps each button style to a color set from the current palette. A color factory then turns that
 * set, the interaction source and the enabled flag into the colors the button uses.
 */
package ui.button2

import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import button.colors.ButtonColorsFactoryColors as ButtonColorSet
import button.colors.ButtonColors
import button.colors.ButtonColorsFactory
import theme.LocalColorPalette

/**
 * Each style takes its own four background shades from the current palette. Every other slot of
 * the color set is transparent.
 */
enum class ButtonStyle {

    /**
     * The factory below is an instance property, so each of these four constants creates its own
     * when the enum is initialised.
     */
    Regular, Discount, Neutral, Destructive;



    /**
     * The one shared factory, reused by every createColors call.
     */
    private val buttonColorsFactory = ButtonColorsFactory()



    @Composable

    fun createColors(

        interactionSource: MutableInteractionSource,

        enabled: Boolean

    ): ButtonColors {

        // Read from the composition local, so colors follow the palette of the enclosing theme.
        val baseColors = LocalColorPalette.current



        // Used as an expression, this when must cover every constant; a new style will not compile
        // until it gets a branch.
        val styleColors = when (this) {

            // Slots five to eight hold the plain, pressed, hovered and disabled shades in that
            // order, and the same order holds in every branch.
            Regular -> ButtonColorSet(

                Color.Transparent,

                Color.Transparent,

                Color.Transparent,

                Color.Transparent,

                baseColors.regularButton,

                baseColors.regularButtonPressed,

                baseColors.regularButtonHovered,

                baseColors.regularButtonDisabled,

                Color.Transparent,

                Color.Transparent,

                Color.Transparent,

                Color.Transparent

            )



            Discount -> ButtonColorSet(

                Color.Transparent,

                Color.Transparent,

                Color.Transparent,

                Color.Transparent,

                baseColors.discountButton,

                baseColors.discountButtonPressed,

                baseColors.discountButtonHovered,

                baseColors.discountButtonDisabled,

                Color.Transparent,

                Color.Transparent,

                Color.Transparent,

                Color.Transparent

            )



            Neutral -> ButtonColorSet(

                Color.Transparent,

                Color.Transparent,

                Color.Transparent,

                Color.Transparent,

                baseColors.neutralButton,

                baseColors.neutralButtonPressed,

                baseColors.neutralButtonHovered,

                baseColors.neutralButtonDisabled,

                Color.Transparent,

                Color.Transparent,

                Color.Transparent,

                Color.Transparent

            )



            Destructive -> ButtonColorSet(

                Color.Transparent,

                Color.Transparent,

                Color.Transparent,

                Color.Transparent,

                baseColors.destructiveButton,

                baseColors.destructiveButtonPressed,

                baseColors.destructiveButtonHovered,

                baseColors.destructiveButtonDisabled,

                Color.Transparent,

                Color.Transparent,

                Color.Transparent,

                Color.Transparent

            )

        }



        // Which of the twelve slots is shown for a given state is decided inside the factory from
        // the interaction source and the enabled flag.
        return buttonColorsFactory.colors(

            interactionSource = interactionSource,

            colorSet = styleColors,

            enabled = enabled

        )

    }

}
