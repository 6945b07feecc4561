package flutter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.bundle2.ParcelableCompat
import app.profile.flutter.ProfileDestination
import app.profile.flutter.ProfileFragment
import com.eldevex.albertheijn.R
import host.BaseHostFragment
import profile.channel.ProfileMethodChannel.PageRoute

/**
 * Stands in for the Flutter screen, which is missing from the tree: only what tabs.FragmentFactory calls
 * (the real screen would outgrow its one caller). newInstance puts the route in its arguments.
 * the screen is the tree's Flutter profile module (app/profile/flutter/ProfileFragment),
 * hosted as a child at the route's page of the module (its ProfileDestination).
 */
class FlutterFragment : BaseHostFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.container }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) {
            val route = ParcelableCompat.getParcelable(requireArguments(), ARG_ROUTE, FlutterRoute::class.java)
            childFragmentManager.beginTransaction()
                .replace(R.id.container, ProfileFragment.ProfileFragmentFactory.newInstance(destinationOf(route)))
                .commitNow()
        }
    }

    companion object {
        private const val ARG_ROUTE = "arg_route"

        fun newInstance(route: FlutterRoute): FlutterFragment {
            val fragment = FlutterFragment()
            fragment.arguments = Bundle().apply { putParcelable(ARG_ROUTE, route) }
            return fragment
        }

        /** The profile module's page for a route; a route without a page of its own opens the module's overview. */
        fun destinationOf(route: FlutterRoute?): ProfileDestination = when (route) {
            FlutterRoute.Home -> ProfileDestination.GenericDestination(PageRoute.ROOT, emptyMap())
            FlutterRoute.Account -> ProfileDestination.PersonalInformation
            FlutterRoute.Settings -> ProfileDestination.AppSettings
            FlutterRoute.PremiumOverview -> ProfileDestination.SelnoNia()
            is FlutterRoute.PremiumPayment -> ProfileDestination.PremiumPayment(route.planId, route.paymentDetails)
            is FlutterRoute.PremiumSettings -> ProfileDestination.GenericDestination(
                PageRoute.PREMIUM_DETAIL,
                mapOf("showCancel" to route.showCancel.toString(), "showPause" to route.showPause.toString()),
            )
            FlutterRoute.SynoVexOverview -> ProfileDestination.SynoVexSales(showOfferDismissedForever = false, isB2B = false)
            is FlutterRoute.SynoVexPayment -> ProfileDestination.SynoVexPayment(route.planId, route.paymentDetails)
            is FlutterRoute.SynoVexSettings -> ProfileDestination.GenericDestination(
                PageRoute.DELIVERY_BUNDLE_PAYMENT_DETAIL,
                mapOf("showCancel" to route.showCancel.toString()),
            )
            is FlutterRoute.Payment -> ProfileDestination.GenericDestination(PageRoute.PREMIUM_DETAIL, route.queryParams)
            FlutterRoute.Profile, FlutterRoute.Membership, null -> ProfileDestination.ProfileOverview
        }
    }
}
