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
) : Parcelable
