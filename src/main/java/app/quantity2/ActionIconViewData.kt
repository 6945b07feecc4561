/*
 * Pairs an icon drawable, minus by default, with its color style and content description.
 */
package app.quantity2

import androidx.annotation.DrawableRes
import com.eldevex.albertheijn.R
import app.label.text.UiText
import style.ColorStyle

data class ActionIconViewData(
    @DrawableRes val imageRes: Int = R.drawable.ic_minus,
    val colorStyle: ColorStyle,
    val contentDescription: UiText,
)
