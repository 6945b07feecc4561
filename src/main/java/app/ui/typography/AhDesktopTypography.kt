package app.ui.typography

import text.TextStyle2
import ui.theme.TextStyles

/**
 * Accessing any property here initializes TypographyStyles, because every field copies a style
 * from it.
 */
data object AhDesktopTypography : TextStyles {
    val heading1: TextStyle2 = TypographyStyles.heading1
    val heading2: TextStyle2 = TypographyStyles.heading2
    val heading3: TextStyle2 = TypographyStyles.heading3
    val heading4: TextStyle2 = TypographyStyles.heading4
    val subtitle1: TextStyle2 = TypographyStyles.subtitle1
    val body1: TextStyle2 = TypographyStyles.body1
    val body2: TextStyle2 = TypographyStyles.body2
    val button: TextStyle2 = TypographyStyles.button
    val caption: TextStyle2 = TypographyStyles.caption
    val overline: TextStyle2 = TypographyStyles.overline
    val label1: TextStyle2 = TypographyStyles.label1
    val label2: TextStyle2 = TypographyStyles.label2
    val bodyStrong: TextStyle2 = TypographyStyles.bodyStrong
    val display: TextStyle2 = TypographyStyles.display

    /**
     * Role names and style names do not match. For example, headlineSmall returns heading1 and
     * labelSmall returns heading3. Renaming or swapping a property here changes which role it
     * serves.
     */
    override fun displayMedium(): TextStyle2 = display

    override fun displaySmall(): TextStyle2 = label1

    override fun headlineLarge(): TextStyle2 = subtitle1

    override fun headlineMedium(): TextStyle2 = overline

    /**
     * The heading styles are spread over headline, title and label roles instead of one group.
     */
    override fun headlineSmall(): TextStyle2 = heading1

    override fun titleLarge(): TextStyle2 = button

    override fun titleMedium(): TextStyle2 = heading2

    override fun titleSmall(): TextStyle2 = body2

    override fun bodyLarge(): TextStyle2 = label2

    override fun bodyMedium(): TextStyle2 = caption

    override fun bodySmall(): TextStyle2 = body1

    override fun labelLarge(): TextStyle2 = heading4

    override fun labelMedium(): TextStyle2 = bodyStrong

    override fun labelSmall(): TextStyle2 = heading3
}
