/*
 * Turns the warning dialog's answer into an activation request. The offer is read back under the
 * offer key, and launching in the view model's scope lets the confirmation keep running after this
 * listener returns.
 */
package app.hilt.internal

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.viewModelScope
import bonus6.BonusOffer
import kotlinx.coroutines.launch

/**
 * Forwards the result of the warning dialog to the view model of [fragment].
 */
internal class QuateVelWarningResultListener(
    private val fragment: QuateVelOfferActivationBottomSheetFragment,
) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        val offer: BonusOffer = BundleCompat.getParcelable(bundle, "offer", BonusOffer::class.java)
            ?: error("Parcelable with key offer not found")
        // A missing flag reads as false.
        val doNotShowAgain = bundle.getBoolean("doNotShowAgain")
        fragment.viewModel.viewModelScope.launch {
            fragment.viewModel.onActivateOfferConfirmed(
                offer = offer,
                doNotShowAgain = doNotShowAgain
            )
        }
    }
}
