package ui.theme

import s1.B_2

/**
 * Each method returns one named style of the type scale, from display down to label.
 */
interface TextStyles {

    fun displayMedium(): B_2
    fun displaySmall(): B_2

    fun headlineLarge(): B_2
    fun headlineMedium(): B_2
    fun headlineSmall(): B_2

    fun titleLarge(): B_2
    fun titleMedium(): B_2
    fun titleSmall(): B_2

    fun bodyLarge(): B_2
    fun bodyMedium(): B_2
    fun bodySmall(): B_2

    fun labelLarge(): B_2
    fun labelMedium(): B_2
    fun labelSmall(): B_2

}
