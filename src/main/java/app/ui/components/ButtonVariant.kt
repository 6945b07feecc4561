/*
 * Defines the button styles. Each style pairs an enabled and a disabled background color with an
 * outlined flag. The colors are composable lambdas, so they read the current theme only when they
 * are invoked during composition.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

enum class ButtonVariant(
    val backgroundColor: @Composable () -> Color,
    val disabledBackgroundColor: @Composable () -> Color,
    val isOutlined: Boolean
) {
    PRIMARY(
        backgroundColor = ButtonVariantPrimaryColor,
        disabledBackgroundColor = ButtonVariantPrimaryDisabledColor,
        isOutlined = false
    ),
    SECONDARY(
        backgroundColor = ButtonVariantSecondaryColor,
        disabledBackgroundColor = ButtonVariantSecondaryDisabledColor,
        isOutlined = false
    ),
    TERTIARY(
        backgroundColor = ButtonVariantTertiaryColor,
        disabledBackgroundColor = ButtonVariantTertiaryDisabledColor,
        isOutlined = false
    ),
    DESTRUCTION(
        backgroundColor = ButtonVariantDestructionColor,
        disabledBackgroundColor = ButtonVariantDestructionDisabledColor,
        isOutlined = false
    ),
    /**
     * This is the only outlined entry. Its enabled color reads primary, the same token PRIMARY
     * uses, and its disabled color reads neutral.
     */
    SECONDARY_OUTLINED(
        backgroundColor = ButtonVariantOutlinedColor,
        disabledBackgroundColor = ButtonVariantOutlinedSecondaryColor,
        isOutlined = true
    )
}
