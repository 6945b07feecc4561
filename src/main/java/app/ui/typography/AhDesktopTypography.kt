package app.ui.typography

import androidx.compose.ui.text.TextStyle
import ui.theme.TextStyles

/**
 * Accessing any property here initializes TypographyStyles, because every field copies a style
 * from it.
 */
data object AhDesktopTypography : TextStyles {
    val heading1: TextStyle = TypographyStyles.heading1
    val heading2: TextStyle = TypographyStyles.heading2
    val heading3: TextStyle = TypographyStyles.heading3
    val heading4: TextStyle = TypographyStyles.heading4
    val subtitle1: TextStyle = TypographyStyles.subtitle1
    val body1: TextStyle = TypographyStyles.body1
    val body2: TextStyle = TypographyStyles.body2
    val button: TextStyle = TypographyStyles.button
    val caption: TextStyle = TypographyStyles.caption
    val overline: TextStyle = TypographyStyles.overline
    val label1: TextStyle = TypographyStyles.label1
    val label2: TextStyle = TypographyStyles.label2
    val bodyStrong: TextStyle = TypographyStyles.bodyStrong
    val display: TextStyle = TypographyStyles.display

    /**
     * Role names and style names do not match. For example, headlineSmall returns heading1 and
     * labelSmall returns heading3. Renaming or swapping a property here changes which role it
     * serves.
     */
    // Tier 3, the desktop column of the displayLarge row (mobile tier 1, tablet tier 2).
    override val displayLarge: TextStyle = heading1

    override val displayMedium: TextStyle = display

    override val displaySmall: TextStyle = label1

    override val headlineLarge: TextStyle = subtitle1

    override val headlineMedium: TextStyle = overline

    /**
     * The heading styles are spread over headline, title and label roles instead of one group.
     */
    override val headlineSmall: TextStyle = heading1

    override val titleLarge: TextStyle = button

    override val titleMedium: TextStyle = heading2

    override val titleSmall: TextStyle = body2

    override val bodyLarge: TextStyle = label2

    override val bodyMedium: TextStyle = caption

    override val bodySmall: TextStyle = body1

    override val labelLarge: TextStyle = heading4

    override val labelMedium: TextStyle = bodyStrong

    override val labelSmall: TextStyle = heading3
}
