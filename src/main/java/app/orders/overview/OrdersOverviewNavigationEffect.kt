/*
 * Turns navigation events from OrdersOverviewViewModel into activity launches, child-fragment
 * additions and a dialog for as long as it stays in composition. It reads the activity, intent
 * factory and fragment managers from composition locals, registers three activity-result launchers
 * that each call onRefresh on RESULT_OK, and then collects eventState inside a LaunchedEffect
 * keyed on those objects. Events sent through a launcher can refresh on return, whereas MyList
 * starts its activity directly and OrderDetail and Promotion show fragments, so those never
 * refresh from here.
 */
package app.orders.overview

import android.app.Activity.RESULT_OK
import android.os.Bundle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.core.os.bundleOf
import app.design.utils.ClipboardLocal as LocalNavigationController
import app.design.utils.ViewConfigLocal as LocalChildFragmentManagerWithSavedState
import app.design.utils.ScrollConfigLocal as LocalFragmentActivity
import app.design.utils.ViewConfigLocal as LocalFragmentManager
import app.dialog3.showIfNotShown as showDialog
import providers.ActivityIntentFactoryProvider as LocalActivityIntentFactory
import app.premium.promo.PremiumPromoFragment
import app.promotion.RedirectPage
import app.web.WebPage
import webflow.createWebFlowIntent as createWebPageIntent
import myorders.overview.OrderHubAction
import myorders.overview.OrdersOverviewViewModel
import orderstatus.OrderStatusFragment

@Composable
internal fun OrdersOverviewNavigationEffect(
    viewModel: OrdersOverviewViewModel
) {
    val activity = LocalFragmentActivity.current
    val activityIntentFactory = LocalActivityIntentFactory.current
    // Both fragment managers are force-unwrapped, so composing this without those locals set
    // throws NullPointerException.
    val fragmentManager = LocalFragmentManager.current!!
    val childFragmentManager = LocalNavigationController.current!!
    val childFragmentManagerWithSavedState = LocalChildFragmentManagerWithSavedState.current

    // Any result code other than RESULT_OK, such as a cancel, leaves the list unrefreshed.
    val myListActivityLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                viewModel.onRefresh()
            }
        }
    val loginActivityLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                viewModel.onRefresh()
            }
        }
    val showCheckInActivityLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                viewModel.onRefresh()
            }
        }

    // If any key changes, the running collection is cancelled and a new one starts with the new
    // objects and launchers.
    LaunchedEffect(
        activity,
        fragmentManager,
        activityIntentFactory,
        childFragmentManager,
        myListActivityLauncher,
        loginActivityLauncher,
        showCheckInActivityLauncher
    ) {
        // Events are handled one at a time in the order they arrive, and collection stops only
        // when the effect leaves composition or restarts.
        viewModel.eventState.collect {

            when (it) {
                OrderHubAction.ActivateOnlineOrdering -> {

                    // The application context is used to build the web-flow intent, and it is
                    // launched through the list launcher, so returning with RESULT_OK refreshes
                    // the overview.
                    val intent = createWebPageIntent(
                        activity.applicationContext,
                        WebPage.ENABLE_ORDERING
                    )
                    myListActivityLauncher.launch(intent)
                }

                OrderHubAction.CheckIn -> {

                    // The share intent goes through the check-in launcher, so only a RESULT_OK
                    // return refreshes the overview.
                    val intent = activityIntentFactory.createShareIntent()
                    showCheckInActivityLauncher.launch(intent)
                }

                is OrderHubAction.OrderDetail -> {

                    // The order's status screen, as tabs.FragmentFactory.orderStatus creates it.
                    val orderDetailFragment =
                        OrderStatusFragment().apply {
                            arguments = Bundle().apply {
                                // The order id is stored under the key "orderId" as a Long.
                                putLong("orderId", it.orderId)
                            }
                        }

                    childFragmentManager.onChildFragmentAdded(orderDetailFragment)
                }

                OrderHubAction.Login -> {

                    // Launched through the login launcher, so the refresh rule is the one for login.
                    val intent = activityIntentFactory.createLoginIntent()
                    loginActivityLauncher.launch(intent)
                }

                OrderHubAction.MyList -> {

                    val contactIntent = activityIntentFactory.createContactIntent()
                    // This is started directly rather than through a launcher, so coming back from
                    // it never triggers onRefresh.
                    activity.startActivity(contactIntent)
                }

                OrderHubAction.Promotion -> {

                    val premiumPromoFragment = PremiumPromoFragment()
                        .apply {

                            // The redirect parameter built from RedirectPage.ORDERS is passed
                            // along with a fixed parent screen name.
                            arguments = bundleOf(
                                "PARENT_SCREEN_NAME" to "premium - my order",
                                "REDIRECT_AFTER_PAYMENT_QUERY_PARAM_ARGS" to
                                    RedirectPage.ORDERS.buildRedirectParam(),
                            )
                        }

                    // The dialog is shown on the fragmentManager local under a fixed tag.
                    premiumPromoFragment.showDialog(
                        fragmentManager,
                        "PremiumPromoBottomSheetFragment"
                    )
                }
            }
        }
    }
}
