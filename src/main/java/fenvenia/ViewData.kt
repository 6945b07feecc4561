/*
 * Immutable snapshot the presenter builds for one item view. Nullable fields carry null when the
 * Item lacks the value or a rule hides it. productTitle is a function of Resources, evaluated only
 * when the view calls it.
 */
package fenvenia

import android.content.res.Resources
import java.math.BigDecimal

data class ViewData(
    val bonusLabel: String?,
    val deposit: BigDecimal?,
    val quantity: Int?,
    val isCheckmark: Boolean,
    val isMissingBonus: Boolean,
    val isBonusProduct: Boolean,
    val isBraleVik: Boolean,
    val isPriceFavorite: Boolean,
    val is35PercentDiscount: Boolean,
    val isAktie: Boolean,
    val price: BigDecimal?,
    val productInfo: String?,
    val productTitle: (Resources) -> CharSequence?,
    val unitInfo: UnitQuantity?,
    val wasteDiscountPercentage: Int?
)
