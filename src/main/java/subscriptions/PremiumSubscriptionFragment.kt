package subscriptions

import android.os.Bundle
import android.os.Parcelable
import host.BaseHostFragment
import kotlinx.parcelize.Parcelize

/**
 * Stands in for the PremiumSubscription screen, which is missing from the tree: only what tabs.FragmentFactory calls
 * (the real screen would outgrow its one caller). newInstance puts the destination in its arguments.
 */
class PremiumSubscriptionFragment : BaseHostFragment() {

    companion object {
        private const val ARG_DESTINATION = "arg_destination"

        fun newInstance(destination: Destination): PremiumSubscriptionFragment {
            val fragment = PremiumSubscriptionFragment()
            fragment.arguments = Bundle().apply { putParcelable(ARG_DESTINATION, destination) }
            return fragment
        }
    }

    /** Where the subscription screen opens. */
    sealed class Destination : Parcelable {
        @Parcelize
        data object Overview : Destination()
        @Parcelize
        data class Payment(val planId: String?, val paymentDetails: Map<String, String>) : Destination()
        @Parcelize
        data object Settings : Destination()
    }
}
