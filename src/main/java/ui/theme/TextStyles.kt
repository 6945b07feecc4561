package ui.theme

import androidx.compose.ui.text.TextStyle
/**
 * Each method returns one named style of the type scale, from display down to label.
 */
interface TextStyles {

    fun displayMedium(): TextStyle
    fun displaySmall(): TextStyle

    fun headlineLarge(): TextStyle
    fun headlineMedium(): TextStyle
    fun headlineSmall(): TextStyle

    fun titleLarge(): TextStyle
    fun titleMedium(): TextStyle
    fun titleSmall(): TextStyle

    fun bodyLarge(): TextStyle
    fun bodyMedium(): TextStyle
    fun bodySmall(): TextStyle

    fun labelLarge(): TextStyle
    fun labelMedium(): TextStyle
    fun labelSmall(): TextStyle

}
