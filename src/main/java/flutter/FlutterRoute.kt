/*
 * Every route is @Parcelize, so it fits in a fragment's argument Bundle. The objects carry no
 * data. The data classes carry the values FlutterFragment.destinationOf turns into a profile
 * destination.
 */
package flutter

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import payment.PaymentRoute

/** The Flutter screen a FlutterFragment opens, with the values it is opened with. */
sealed class FlutterRoute : Parcelable {

    @Parcelize
    data object Home : FlutterRoute()

    @Parcelize
    data object Profile : FlutterRoute()

    @Parcelize
    data object Account : FlutterRoute()

    @Parcelize
    data object Settings : FlutterRoute()

    @Parcelize
    data object Membership : FlutterRoute()

    @Parcelize
    data object PremiumOverview : FlutterRoute()

    /**
     * planId may be null; destinationOf passes it and the details map on unchanged.
     */
    @Parcelize
    data class PremiumPayment(val planId: String?, val paymentDetails: Map<String, String>) : FlutterRoute()

    /**
     * destinationOf writes both flags as "true" or "false" strings in the destination's
     * parameters.
     */
    @Parcelize
    data class PremiumSettings(val showCancel: Boolean, val showPause: Boolean) : FlutterRoute()

    @Parcelize
    data object SynoVexOverview : FlutterRoute()

    @Parcelize
    data class SynoVexPayment(val planId: String?, val paymentDetails: Map<String, String>) : FlutterRoute()

    @Parcelize
    data class SynoVexSettings(val showCancel: Boolean) : FlutterRoute()

    @Parcelize
    data class Payment(val source: PaymentRoute.Source, val queryParams: Map<String, String>) : FlutterRoute()
}
