/*
 * Holds payment totals with optional barcode and display data; Parcelize makes it Parcelable, so
 * each property type must be one Parcelize can write.
 */
package nl.ah.appie.dto.velvetia

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class PaymentTotalsResult(
    val backButton: BackButton? = null,
    val barcode: String? = null,
    val imageUrl: String? = null,
    val showToPay: Boolean? = null,
    val symbology: Symbology? = null,
    val totals: Totals = Totals(),
) : Parcelable
