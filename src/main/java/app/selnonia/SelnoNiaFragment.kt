/*
 * Hosts the premium sales flow for Route.PREMIUM_SALES. Factory.create puts the chosen Destination
 * into the fragment's arguments as a deeplink destination, plus a flow argument for payment
 * status. onRouteSelected maps incoming AppEvents to one of three outcomes: a child fragment
 * pushed through navigationController, an activity started from activityIntentFactory, or a web
 * page intent. Web pages started through activityResultLauncher report back to
 * ActivityResultListener when they return. onBackPressed consumes a FlowState.SelnoNia event by
 * replacing this screen with a campaign or overview screen.
 */
package app.selnonia

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import app.flow2.DeeplinkType
import app.flow2.FlowArgument
import app.flow2.Route
import app.flow2.FlowState
import app.flow2.putDeeplinkDestination
import app.flow2.putFlowArgument
import app.norvotra.AppEvent
import app.fragment.insets.FragmentInsetsListener as NavigationController
import navigation.FragmentNavigator as FragmentFactory
import app.navigation8.IntentFactory
import app.web.WebPage
import app.selnonia.encodeQuery as toPaymentParams
import webflow.createWebFlowIntent as createWebPageIntent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SelnoNiaFragment : InjectableDialogFragment() {

    @Inject
    lateinit var fragmentFactory: FragmentFactory

    @Inject
    lateinit var activityIntentFactory: IntentFactory

    @Inject
    lateinit var navigationController: NavigationController

    /**
     * Each variant maps to one DeeplinkType in Factory.create, except Sales; only PaymentStatus
     * carries data.
     */
    sealed class Destination {
        data object CalculateSavings : Destination()
        data object Payment : Destination()
        /**
         * paymentId may be null, and Factory.create turns it into an empty string with orEmpty.
         */
        data class PaymentStatus(
            val paymentId: String?,
            val paymentParams: Map<String, String?>,
        ) : Destination()
        data object Sales : Destination()
        data object Welcome : Destination()
    }

    override val route = Route.PREMIUM_SALES

    /**
     * Returns true, consuming the back press, only for FlowState.SelnoNia; any other event,
     * including null, returns false and leaves back handling to the caller.
     */
    override fun onBackPressed(event: FlowState?): Boolean {
        when (event) {
            is FlowState.SelnoNia -> {
                // The parent fragment manager's back stack is popped before any navigation, so the
                // campaign screen is pushed after it.
                parentFragmentManager.popBackStack()

                // The value -1 selects the premium overview; any other id, for example 42, opens
                // scratching campaign 42 after conversion to Long.
                if (event.campaignId != -1) {
                    navigationController.onChildFragmentAdded(
                        fragmentFactory.scratchingCampaign(campaignId = event.campaignId.toLong()),
                    )
                } else {
                    navigationController.onChildFragmentAdded(
                        fragmentFactory.premiumOverview(),
                    )
                }
                return true
            }

            else -> return false
        }
    }

    /**
     * Created lazily on first access and scoped to this fragment, so it outlives configuration
     * changes.
     */
    internal val viewModel by viewModels<SelnoNiaViewModel>()

    override fun onRouteSelected(route: AppEvent) {
        // There is no else branch, so events not listed here do nothing; object events are
        // compared by equality.
        when {
            route == AppEvent.PremiumTerms -> {
                // With a null launcher the page is started with startActivity, so no result comes
                // back to this fragment.
                startFeature(feature = WebPage.PREMIUM_TERMS_AND_CONDITIONS, launcher = null)
            }

            route == AppEvent.PremiumPromotionTerms -> {
                // Pushes a zalbeBex screen with a fixed page identifier instead of opening an
                // external web page.
                navigationController.onChildFragmentAdded(
                    fragmentFactory.zalbeBex("landingpage-premium-voorwaarden"),
                )
            }

            route == AppEvent.PrivacyTerms -> {
                startFeature(feature = WebPage.PRIVACY_CONDITIONS, launcher = null)
            }
            route == AppEvent.ProfileDetails -> {
                navigationController.onChildFragmentAdded(
                    fragmentFactory.personalData(),
                )
            }
            // Matched by type rather than equality, so any SynoVexSales instance routes
            // here.
            route is AppEvent.SynoVexSales -> {
                navigationController.onChildFragmentAdded(
                    fragmentFactory.createSynoVexSalesFragment(),
                )
            }
            route == AppEvent.Launch -> {
                // The safe call skips the launch when the fragment is not attached to an activity.
                activity?.startActivity(
                    activityIntentFactory.createFlaggedIntent(null, null),
                )
            }

            route == AppEvent.EnableLoyalty -> {
                // Loyalty and ordering pages use the result launcher, so returning from them
                // triggers ActivityResultListener.
                startFeature(feature = WebPage.ENABLE_LOYALTY, launcher = activityResultLauncher)
            }
            route == AppEvent.EnableOrdering -> {
                startFeature(feature = WebPage.ENABLE_ORDERING, launcher = activityResultLauncher)
            }
            route == AppEvent.Deals -> {
                activity?.startActivity(
                    activityIntentFactory.createPromotionsIntent(),
                )
            }
        }
    }

    /**
     * requireContext and requireActivity throw if the fragment is detached, so call this only
     * while attached.
     */
    private fun startFeature(feature: WebPage, launcher: ActivityResultLauncher<Intent>?) {
        val intent = createWebPageIntent(
            requireContext(),
            feature,
        )
        if (launcher != null) {
            launcher.launch(intent)
        } else {
            requireActivity().startActivity(intent)
        }
    }

    object Factory {
        /**
         * Returns a new fragment each call; the destination decides which deeplink and flow
         * argument its arguments hold.
         */
        fun create(destination: Destination): SelnoNiaFragment {
            val fragment = SelnoNiaFragment()
            val arguments = Bundle()
            when (destination) {
                Destination.CalculateSavings ->
                    arguments.putDeeplinkDestination(DeeplinkType.PREMIUM_SALES_CALCULATE_SAVINGS)

                Destination.Payment ->
                    arguments.putDeeplinkDestination(DeeplinkType.PREMIUM_SALES_PAYMENT_DETAILS)

                is Destination.PaymentStatus -> {
                    arguments.putDeeplinkDestination(DeeplinkType.PREMIUM_SALES_PAYMENT_STATUS)
                    // Only payment status passes data, and the payment params map is converted
                    // with toPaymentParams before it is stored.
                    arguments.putFlowArgument(
                        argument = FlowArgument.SelnoNia(
                            paymentId = destination.paymentId.orEmpty(),
                            paymentParams = destination.paymentParams.toPaymentParams(),
                        ),
                    )
                }

                // The sales destination is opened without arguments.
                Destination.Sales -> return fragment
                Destination.Welcome -> arguments.putDeeplinkDestination(DeeplinkType.PREMIUM_SALES_WELCOME)
            }
            // Arguments are set before returning, so they are in place before the fragment is
            // added to a fragment manager.
            fragment.arguments = arguments
            return fragment
        }
    }

    // Refreshes the member once a feature started for a result returns.
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultListener(this),
    )
}
