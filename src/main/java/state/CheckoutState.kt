package state

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import nl.ah.appie.dto.velvetia.Message
import nl.ah.appie.dto.velvetia.PaymentTotalsResult

/** The handscanner checkout's state, kept over process death: the totals to pay and the last status message. */
@Parcelize
data class CheckoutState(
    var totalsResult: PaymentTotalsResult? = null,
    var statusMessage: Message? = null,
    /** A payment was started at the pay tower before the screen was (re)opened. */
    var hasOpenPayment: Boolean = false,
    /** The backend's message about the open payment (RESUME_PAYMENT resumes it). */
    var message: Message? = null,
) : Parcelable {
    /** The totals to pay, once the backend sent them. */
    val paymentTotals: PaymentTotalsResult?
        get() = totalsResult
}
