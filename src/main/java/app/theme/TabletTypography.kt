/*
 * Supplies a TextStyles implementation whose properties are each the same-named TypographyStyles
 * value. Each property is read once when this object initialises, so both sets share the same
 * TextStyle instances.
 */
package app.theme

import androidx.compose.ui.text.TextStyle
import ui.theme.TextStyles

data object TabletTypography : TextStyles {
    /**
     * Touching any property here first forces TypographyStyles, and so TierTable, to initialise.
     */
    override val displayLarge: TextStyle = TypographyStyles.displayLarge
    override val displayMedium: TextStyle = TypographyStyles.displayMedium
    override val displaySmall: TextStyle = TypographyStyles.displaySmall
    override val headlineLarge: TextStyle = TypographyStyles.headlineLarge
    override val headlineMedium: TextStyle = TypographyStyles.headlineMedium
    override val headlineSmall: TextStyle = TypographyStyles.headlineSmall
    override val titleLarge: TextStyle = TypographyStyles.titleLarge
    override val titleMedium: TextStyle = TypographyStyles.titleMedium
    override val titleSmall: TextStyle = TypographyStyles.titleSmall
    override val bodyLarge: TextStyle = TypographyStyles.bodyLarge
    override val bodyMedium: TextStyle = TypographyStyles.bodyMedium
    override val bodySmall: TextStyle = TypographyStyles.bodySmall
    override val labelLarge: TextStyle = TypographyStyles.labelLarge
    override val labelMedium: TextStyle = TypographyStyles.labelMedium

    /**
     * Replaces the name-based toString a data object would otherwise generate with this fixed
     * label.
     */
    override fun toString(): String = "AhTabletTypography"
}
