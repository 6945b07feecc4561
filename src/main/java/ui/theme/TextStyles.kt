package ui.theme

import androidx.compose.ui.text.TextStyle

/**
 * Each property holds one named style of the type scale, from display down to label.
 */
interface TextStyles {

    val displayLarge: TextStyle
    val displayMedium: TextStyle
    val displaySmall: TextStyle

    val headlineLarge: TextStyle
    val headlineMedium: TextStyle
    val headlineSmall: TextStyle

    val titleLarge: TextStyle
    val titleMedium: TextStyle
    val titleSmall: TextStyle

    val bodyLarge: TextStyle
    val bodyMedium: TextStyle
    val bodySmall: TextStyle

    val labelLarge: TextStyle
    val labelMedium: TextStyle
    // No implementer maps a smaller label style than labelMedium; callers reading labelSmall get that.
    val labelSmall: TextStyle get() = labelMedium

}
