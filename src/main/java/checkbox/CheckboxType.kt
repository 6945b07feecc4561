/*
 * Chooses the color set for a checkbox by type. `colorsFor` reads the current theme colors and
 * builds one border set and one unchecked background set, both shared by every type. The types
 * differ only in their checked background set: primary colors for `Regular`, discount colors for
 * `Discount`. Everything is then passed to `CheckboxColorsFactory.colors`, together with the
 * state, enabled and error flags and the interaction source, to produce the final
 * `CheckboxColors`.
 */
package checkbox

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import app.ui.theme3.ThemeLocals
import ui.checkbox.CheckboxColors
import ui.checkbox.CheckboxColorsFactory
import ui.checkbox.CheckboxColorsFactoryColors as CheckboxFactoryColors

enum class CheckboxType {
    Regular,
    Discount;

    /**
     * Every enum constant holds the same `CheckboxColorsFactory` reference.
     */
    private val checkboxColorsFactory = CheckboxColorsFactory

    /**
     * Composable because it reads `ThemeLocals`. It must therefore be called during composition,
     * as `CheckboxLabel` does.
     */
    @Composable
    internal fun colorsFor(
        interactionSource: MutableInteractionSource,
        toggleableState: ToggleableState,
        enabled: Boolean,
        hasError: Boolean,
    ): CheckboxColors {
        val localColors = ThemeLocals.colors.current
        // The default border is `contentPrimary`. The error variants mirror the normal disabled,
        // pressed and hovered states, giving eight border colors in total.
        val borderColors =
            CheckboxFactoryColors.BorderColors(
                disabledBorderColor = localColors.borderDisabled(),
                pressedBorderColor = localColors.borderPressed(),
                hoveredBorderColor = localColors.borderHovered(),
                hasErrorBorderColor = localColors.borderError(),
                hasErrorDisabledBorderColor = localColors.borderErrorDisabled(),
                hasErrorPressedBorderColor = localColors.borderErrorPressed(),
                hasErrorHoverBorderColor = localColors.borderErrorHovered(),
                defaultBorderColor = localColors.contentPrimary(),
            )
        // For an unchecked box, pressed and default use the same `backgroundDefault`, so pressing
        // changes no background color here.
        val uncheckedBackgroundColors =
            CheckboxFactoryColors.BackgroundColors(
                defaultBackgroundColor = localColors.backgroundDefault(),
                pressedBackgroundColor = localColors.backgroundDefault(),
                hoveredBackgroundColor = localColors.backgroundHovered(),
                disabledBackgroundColor = localColors.backgroundDisabled(),
            )

        // The `when` covers both constants without an `else`, so adding a new `CheckboxType` will
        // not compile until it gets a branch here.
        val colors =
            when (this@CheckboxType) {
                Regular ->
                    CheckboxFactoryColors(
                        borderColors = borderColors,
                        checkedBackgroundColors =
                            CheckboxFactoryColors.BackgroundColors(
                                defaultBackgroundColor = localColors.primary(),
                                pressedBackgroundColor = localColors.primaryPressed(),
                                hoveredBackgroundColor = localColors.primaryHovered(),
                                disabledBackgroundColor = localColors.primaryDisabled(),
                            ),
                        uncheckedBackgroundColors = uncheckedBackgroundColors,
                    )
                Discount ->
                    CheckboxFactoryColors(
                        borderColors = borderColors,
                        checkedBackgroundColors =
                            CheckboxFactoryColors.BackgroundColors(
                                defaultBackgroundColor = localColors.discount(),
                                pressedBackgroundColor = localColors.discountPressed(),
                                hoveredBackgroundColor = localColors.discountHovered(),
                                disabledBackgroundColor = localColors.discountDisabled(),
                            ),
                        uncheckedBackgroundColors = uncheckedBackgroundColors,
                    )
            }
        // Which of the built colors applies for the given state, enabled flag, error flag and
        // interaction is decided by `CheckboxColorsFactory.colors`.
        return checkboxColorsFactory.colors(
            interactionSource = interactionSource,
            colors = colors,
            toggleableState = toggleableState,
            enabled = enabled,
            hasError = hasError,
        )
    }

}
