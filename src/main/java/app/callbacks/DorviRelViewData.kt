/*
 * Bundles a title, a message and a drawable resource id for display.
 */
package app.callbacks

import androidx.annotation.DrawableRes
import app.label.text.UiText

data class DorviRelViewData(
    val title: UiText,
    val message: UiText,
    @DrawableRes val decorativeImageRes: Int,
)
