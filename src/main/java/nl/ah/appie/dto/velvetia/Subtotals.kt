/*
 * Parcelable totals and counts; the Int fields default to null, which keeps a missing value apart
 * from zero, while promoStamps defaults to an empty list.
 */
package nl.ah.appie.dto.velvetia

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Subtotals(
    val bonusDiscount: Int? = null,
    val discount: Int? = null,
    val itemCount: Int? = null,
    val personalDiscount: Int? = null,
    val promoStamps: List<PromoStamp>? = emptyList(),
    val regularItemCount: Int? = null,
    val subtotal: Int? = null,
    val uniqueItemCount: Int? = null,
): Parcelable
