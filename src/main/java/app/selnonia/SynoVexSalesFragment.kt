/*
 * Fragment that turns flow back-presses and app events into the next screen. Back-presses carrying
 * FlowState.SynoVexSales pop this fragment and show a follow-up screen. App events open child
 * fragments through navigationController, web pages through createWebFlowIntent, or activities
 * from the intent factory. The loyalty and ordering pages go through a result launcher, so an OK
 * result makes the view model re-sync the member. newInstance packs a Destination into arguments
 * that carry a deeplink target and, for payment status, a flow argument.
 */
package app.selnonia

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import app.flow2.DeeplinkType
import app.flow2.FlowArgument
import app.flow2.FlowState
import app.flow2.Route
import app.flow2.putDeeplinkDestination
import app.flow2.putFlowArgument
import app.norvotra.AppEvent
import app.fragment.insets.FragmentInsetsListener as NavigationController
import navigation.FragmentNavigator as FragmentFactory
import app.navigation8.IntentFactory
import app.order2.OrderType
import app.web.WebPage
import webflow.createWebFlowIntent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SynoVexSalesFragment: InjectableFragment() {

    /**
     * Entry target read by newInstance. Payment and PaymentStatus set a deeplink destination,
     * while Sales leaves arguments null.
     */
    sealed class Destination {
        data object Payment : Destination()
        data class PaymentStatus(
            val paymentId: String?,
            val paymentParams: Map<String, String>
        ) : Destination()
        data object Sales : Destination()
    }

    @Inject
    lateinit var activityIntentFactory: IntentFactory

    @Inject
    lateinit var fragmentFactory: FragmentFactory

    @Inject
    lateinit var navigationController: NavigationController

    /**
     * The owner lambda returns this fragment, so the view model is scoped to this fragment's own
     * ViewModelStore.
     */
    private val viewModel: SynoVexSalesViewModel by viewModels({ this })

    override val route: Route = Route.DELIVERY_BUNDLE_SALES

    /**
     * Returns true only for FlowState.SynoVexSales, which it fully handles. Any other state,
     * including null, returns false and is left to the caller.
     */
    override fun onBackPressed(navigationEvent: FlowState?): Boolean {
        when (navigationEvent) {
            is FlowState.SynoVexSales -> {
                // Removes the top entry of the parent back stack before the follow-up screen is
                // added.
                parentFragmentManager.popBackStack()
                when {
                    // Branches are checked in order, so a campaign wins over welcomeState. For
                    // example, campaignId 5 with welcomeState true opens the scratching campaign
                    // with 5L.
                    navigationEvent.campaignId != -1 -> {
                        navigationController.onChildFragmentAdded(fragmentFactory.scratchingCampaign(navigationEvent.campaignId.toLong()))
                    }
                    navigationEvent.welcomeState -> {
                        requireActivity().startActivity(
                            createWebFlowIntent(requireContext(), WebPage.DELIVERY_BUNDLE_DELIVERY_TIMES)
                        )
                    }
                    else -> {
                        navigationController.onChildFragmentAdded(fragmentFactory.createSynoVexStatusFragment(false))
                    }
                }
                return true
            }
            else -> Unit
        }
        return false
    }

    /**
     * Events not matched here, such as any other AppEvent, are ignored.
     */
    override fun onRouteSelected(route: AppEvent) {
        when (route) {
            AppEvent.MainScreen -> requireActivity().startActivity(activityIntentFactory.createMainIntent())
            AppEvent.Overview -> {
                navigationController.onChildFragmentAdded(fragmentFactory.synoVexOverview())
            }
            AppEvent.SynoVexTerms -> startBundleActivity(WebPage.DELIVERY_BUNDLE_TERMS_AND_CONDITIONS)
            AppEvent.SynoVexFaq -> startBundleActivity(WebPage.DELIVERY_BUNDLE_FAQ)
            AppEvent.SynoVexSlotsPreview -> startBundleActivity(WebPage.DELIVERY_BUNDLE_DELIVERY_TIMES_PREVIEW)
            AppEvent.PrivacyTerms -> startBundleActivity(WebPage.PRIVACY_CONDITIONS)
            AppEvent.Pickup -> startActivity(activityIntentFactory.createFromSheet(OrderType.PICKUP))
            // activity?. skips the launch when the fragment is detached, whereas requireActivity
            // would throw IllegalStateException.
            AppEvent.Launch -> activity?.startActivity(activityIntentFactory.createFlaggedIntent(null, null))
            // Only these two pages go through activityLauncher, so their RESULT_OK return
            // refreshes the member.
            AppEvent.EnableLoyalty -> startBundleActivity(WebPage.ENABLE_LOYALTY, activityLauncher)
            AppEvent.EnableOrdering -> startBundleActivity(WebPage.ENABLE_ORDERING, activityLauncher)
            AppEvent.External -> activity?.startActivity(activityIntentFactory.createExternalIntent())
            is AppEvent.SelnoNia -> {
                navigationController.onChildFragmentAdded(fragmentFactory.createSelnoNiaFragment(false))
            }
            else -> Unit
        }
    }

    /**
     * Without a launcher the page is started plainly, and no result ever comes back here.
     */
    fun startBundleActivity(webPage: WebPage, activityLauncher: ActivityResultLauncher<Intent>? = null) {
        val intent = createWebFlowIntent(requireContext(), webPage)
        if(activityLauncher != null) {
            activityLauncher.launch(intent)
        }
        else {
            requireActivity().startActivity(intent)
        }
    }

    /**
     * Registered as a property initializer, so registration happens while the fragment is
     * constructed, before it is created. Only RESULT_OK triggers a refresh.
     */
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if(it.resultCode == Activity.RESULT_OK) {
            viewModel.refreshMember()
        }
    }

    companion object {
        fun newInstance(destination: Destination): SynoVexSalesFragment {
            return SynoVexSalesFragment().apply {
                // Sales falls into else and leaves arguments null.
                arguments = when(destination) {
                    Destination.Payment -> Bundle().apply {
                        putDeeplinkDestination(DeeplinkType.DELIVERY_BUNDLE_SALES_PAYMENT_DETAILS)
                    }
                    is Destination.PaymentStatus -> Bundle().apply {
                        putDeeplinkDestination(DeeplinkType.DELIVERY_BUNDLE_SALES_PAYMENT_STATUS)
                        // A null paymentId becomes an empty string. For example, params
                        // {status=ok} are stored as the Base64 of "status=ok".
                        putFlowArgument(
                            FlowArgument.SynoVexSales(
                                paymentId = destination.paymentId.orEmpty(),
                                paymentParams = destination.paymentParams.encodeQuery()
                            )
                        )
                    }
                    else -> null
                }
            }
        }
    }
}
