/*
 * Fills the TextStyles contract by handing back, for each role, the matching style already built
 * in TypographyStyles, so this object adds no styling of its own.
 */
package typography

import ui.theme.TextStyles

/**
 * As a data object it is a single shared instance with a generated toString, so every caller gets
 * the same style values.
 */
data object AhMobileTypography : TextStyles {

    override val displayLarge = TypographyStyles.displayLarge

    override val displayMedium = TypographyStyles.displayMedium

    override val displaySmall = TypographyStyles.displaySmall

    override val headlineLarge = TypographyStyles.headlineLarge

    override val headlineMedium = TypographyStyles.headlineMedium

    override val headlineSmall = TypographyStyles.headlineSmall

    override val titleLarge = TypographyStyles.titleLarge

    override val titleMedium = TypographyStyles.titleMedium

    override val titleSmall = TypographyStyles.titleSmall

    override val bodyLarge = TypographyStyles.bodyLarge

    override val bodyMedium = TypographyStyles.bodyMedium

    override val bodySmall = TypographyStyles.bodySmall

    override val labelLarge = TypographyStyles.labelLarge

    override val labelMedium = TypographyStyles.labelMedium


}
