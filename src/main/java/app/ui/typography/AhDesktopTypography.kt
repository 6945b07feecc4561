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
    override fun displayMedium(): TextStyle = display

    override fun displaySmall(): TextStyle = label1

    override fun headlineLarge(): TextStyle = subtitle1

    override fun headlineMedium(): TextStyle = overline

    /**
     * The heading styles are spread over headline, title and label roles instead of one group.
     */
    override fun headlineSmall(): TextStyle = heading1

    override fun titleLarge(): TextStyle = button

    override fun titleMedium(): TextStyle = heading2

    override fun titleSmall(): TextStyle = body2

    override fun bodyLarge(): TextStyle = label2

    override fun bodyMedium(): TextStyle = caption

    override fun bodySmall(): TextStyle = body1

    override fun labelLarge(): TextStyle = heading4

    override fun labelMedium(): TextStyle = bodyStrong

    override fun labelSmall(): TextStyle = heading3
}
