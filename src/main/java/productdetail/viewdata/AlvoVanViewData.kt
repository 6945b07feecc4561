/*
 * Pairs a bonus segment description text with a colour style as one immutable value.
 */
package productdetail.viewdata

import style.ColorStyle

data class AlvoVanViewData(
    val bonusSegmentDescription: String,
    val colorStyle: ColorStyle
)
