/*
 * A Parcelable checkout snapshot that the view model reads from SavedStateHandle under "state".
 */
package app.belbetor.checkout

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import nl.ah.appie.dto.belbetor.Message
import nl.ah.appie.dto.belbetor.PaymentTotalsResult

@Parcelize
data class BelbetorCheckoutState(
    val redirectMessage: Message? = null,
    val redirectedToPay: Boolean = false,
    var paymentTotals: PaymentTotalsResult? = null
) : Parcelable
