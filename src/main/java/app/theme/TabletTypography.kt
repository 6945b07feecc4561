package app.theme

import text.TextStyle2
import ui.theme.TextStyles

/**
 * Reuses the shared TypographyStyles instances rather than building new ones, so any change there
 * also shows up here.
 */
data object TabletTypography : TextStyles {
    override val displayLarge: TextStyle2 = TypographyStyles.displayLarge
    override val displayMedium: TextStyle2 = TypographyStyles.displayMedium
    override val displaySmall: TextStyle2 = TypographyStyles.displaySmall
    override val headlineLarge: TextStyle2 = TypographyStyles.headlineLarge
    override val headlineMedium: TextStyle2 = TypographyStyles.headlineMedium
    override val headlineSmall: TextStyle2 = TypographyStyles.headlineSmall
    override val titleLarge: TextStyle2 = TypographyStyles.titleLarge
    override val titleMedium: TextStyle2 = TypographyStyles.titleMedium
    override val titleSmall: TextStyle2 = TypographyStyles.titleSmall
    override val bodyLarge: TextStyle2 = TypographyStyles.bodyLarge
    override val bodyMedium: TextStyle2 = TypographyStyles.bodyMedium
    override val bodySmall: TextStyle2 = TypographyStyles.bodySmall
    override val labelLarge: TextStyle2 = TypographyStyles.labelLarge
    /**
     * labelMedium is the last style mapped; TypographyStyles defines nothing smaller to map.
     */
    override val labelMedium: TextStyle2 = TypographyStyles.labelMedium

    /**
     * Overridden so logs and debugging show this fixed name instead of the default data object
     * name.
     */
    override fun toString(): String = "AhTabletTypography"
}
