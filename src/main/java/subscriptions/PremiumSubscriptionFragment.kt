package subscriptions

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import app.selnonia.SelnoNiaFragment
import com.eldevex.albertheijn.R
import host.BaseHostFragment
import kotlinx.parcelize.Parcelize
import membership.MembershipFragment

/**
 * The premium subscription screens (tabs.FragmentFactory with SUBSCRIPTIONS_PAYMENT_V2): the screen of its
 * destination, hosted as its child. The overview is the premium status flow (membership/MembershipFragment, which
 * NavigationStackHandler's PremiumStatus opens as the premium overview), a payment the premium sales flow's payment
 * status (app/selnonia/SelnoNiaFragment, the plan as its payment id, the details as its payment params). The settings
 * have no screen in the tree and show nothing.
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

    /** The screen of the destination in the arguments; null where the tree holds none. */
    fun hostedScreen(): Fragment? =
        when (val destination = BundleCompat.getParcelable(requireArguments(), ARG_DESTINATION, Destination::class.java)) {
            Destination.Overview -> MembershipFragment()
            is Destination.Payment -> SelnoNiaFragment.Factory.create(
                SelnoNiaFragment.Destination.PaymentStatus(destination.planId, destination.paymentDetails)
            )
            else -> null
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentContainerView(requireContext()).apply { id = R.id.fragment_container }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (childFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            hostedScreen()?.let { childFragmentManager.beginTransaction().replace(R.id.fragment_container, it).commitNow() }
        }
    }
}
