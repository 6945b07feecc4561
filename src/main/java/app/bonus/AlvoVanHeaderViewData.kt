/*
 * Immutable display data for a header: title, subtitle, a styled discount-period text, tiered
 * discount shields and extra offer descriptions.
 */
package app.bonus

import app.label.text.UiText
import offer.ui.Offer
import promo.Banner
import style.ColorStyle

data class AlvoVanHeaderViewData(
    val title: UiText,
    val subtitle: UiText,
    val discountPeriod: UiText,
    val discountPeriodColorStyle: ColorStyle,
    val tieredDiscountShields: List<Banner.TieredDiscountBody>,
    val extraDescriptions: List<Offer>
)
