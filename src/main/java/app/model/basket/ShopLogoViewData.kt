package app.model.basket

import androidx.annotation.DrawableRes
import app.label.text.UiText

/**
 * Pairs a logo drawable with the text read out for it.
 */
data class ShopLogoViewData(
    @DrawableRes
    val imageRes: Int,
    val contentDescription: UiText
)
