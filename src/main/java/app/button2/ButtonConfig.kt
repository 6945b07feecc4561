/*
 * Describes an optional button icon: the vector, which side of the label it sits on, and whether
 * it is tinted.
 */
package app.button2

import androidx.compose.ui.graphics.vector.ImageVector

data class ButtonConfig(
    val icon: ImageVector,
    val position: IconPosition,
    val tinted: Boolean,
){
    enum class IconPosition{
        Left,
        Right,
    }
}
