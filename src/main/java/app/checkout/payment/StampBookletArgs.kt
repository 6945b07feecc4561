/*
 * Parcelable carrier for the booklet maximum, the current selection and the reduced-price entries.
 */
package app.checkout.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StampBookletArgs(
    val maxBooklets: Int,
    val selectedBooklets: Int,
    val reducedPrices: List<StampBookletReducedPrice>
) : Parcelable
