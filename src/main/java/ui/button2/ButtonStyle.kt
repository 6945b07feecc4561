package ui.button2

import V0.n0_2
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import buttoncolors.ButtonColorSet
import button.colors.ButtonColors
import button.colors.ButtonColorsFactory
import theme.LocalColorPalette

/**
 * Each style takes its own four background shades from the current palette. Every other slot of
 * the color set gets the same n0_2.j value.
 */
enum class ButtonStyle {

    Regular, Discount, Neutral, Destructive;



    /**
     * Created once per enum constant and reused by every createColors call on that constant.
     */
    private val buttonColorsFactory = ButtonColorsFactory()



    @Composable

    fun createColors(

        interactionSource: MutableInteractionSource,

        enabled: Boolean

    ): ButtonColors {

        // Read during composition, so a new LocalColorPalette makes callers recompose with the new
        // colors.
        val baseColors = LocalColorPalette.current



        // Positions five to eight hold the style's base, pressed, hovered and disabled colors in
        // that order. A new style has to keep that order.
        val styleColors = when (this) {

            Regular -> ButtonColorSet(

                n0_2.j,

                n0_2.j,

                n0_2.j,

                n0_2.j,

                baseColors.regularButton,

                baseColors.regularButtonPressed,

                baseColors.regularButtonHovered,

                baseColors.regularButtonDisabled,

                n0_2.j,

                n0_2.j,

                n0_2.j,

                n0_2.j

            )



            Discount -> ButtonColorSet(

                n0_2.j,

                n0_2.j,

                n0_2.j,

                n0_2.j,

                baseColors.discountButton,

                baseColors.discountButtonPressed,

                baseColors.discountButtonHovered,

                baseColors.discountButtonDisabled,

                n0_2.j,

                n0_2.j,

                n0_2.j,

                n0_2.j

            )



            Neutral -> ButtonColorSet(

                n0_2.j,

                n0_2.j,

                n0_2.j,

                n0_2.j,

                baseColors.neutralButton,

                baseColors.neutralButtonPressed,

                baseColors.neutralButtonHovered,

                baseColors.neutralButtonDisabled,

                n0_2.j,

                n0_2.j,

                n0_2.j,

                n0_2.j

            )



            Destructive -> ButtonColorSet(

                n0_2.j,

                n0_2.j,

                n0_2.j,

                n0_2.j,

                baseColors.destructiveButton,

                baseColors.destructiveButtonPressed,

                baseColors.destructiveButtonHovered,

                baseColors.destructiveButtonDisabled,

                n0_2.j,

                n0_2.j,

                n0_2.j,

                n0_2.j

            )

        }



        // The interaction source and enabled flag are passed through with the set, so the factory
        // builds the final ButtonColors.
        return buttonColorsFactory.colors(

            interactionSource = interactionSource,

            colorSet = styleColors,

            enabled = enabled

        )

    }

}
