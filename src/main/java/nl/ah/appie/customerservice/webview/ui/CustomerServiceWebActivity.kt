/*
 * Hosts the customer service web chat: a Compose screen shows the view model's state, and the
 * activity turns URL decisions and view model events into intents, custom tabs, a login screen and
 * a push notification popup. The web navigation handler methods resolve each URL through the view
 * model's routing use case. isAllowedUrl either posts Login, keeping the URL to return to, or
 * hands the URL to emitNavigationEvent. Events observed in onCreate reach handleNavigationEvent.
 * Between onStart and onStop the chat notification category sits in the view model's ignored set.
 * Login results and permission answers come back through the two launchers registered at
 * construction.
 */
package nl.ah.appie.customerservice.webview.ui

import app.windowsize.computeWindowSizeClass
import app.theme5.AppThemeFromSettings
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.core.os.bundleOf
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import customerservice.webview.CustomerServiceWebBaseActivity
import customerservice.webview.addPushNewChatSubscription
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.compose2.ChromeCustomTabsLauncher
import ui.configureWindow
import fragment.util.FragmentVisibility
import app.navigation8.IntentFactory
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import com.eldevex.albertheijn.R
import app.permission.dialog.PermissionStatus
import app.notifications2.PermissionResultCallback
import app.notifications2.requestNotificationPermission
import app.notifications2.showPermissionDialog
import app.consent.model.NotificationCategory
import app.order2.OrderType
import app.navigation3.Page2
import app.navigation3.PageDestination
import bottomsheet.ButtonSheetListener
import bottomsheet.DialogTextRes
import bottomsheet.PushNotificationDialog
import web.WebActivityLauncher
import web.WebNavigationHandler
import app.web.WebPage

/**
 * Serves as its own web navigation handler and as the listener for the push notification popup's
 * buttons.
 */
class CustomerServiceWebActivity : CustomerServiceWebBaseActivity(), WebNavigationHandler,
    ButtonSheetListener {

    /**
     * The viewModels delegate creates the view model on first access and scopes it to this
     * activity, so its state, events and coroutines outlive configuration changes.
     */
    internal val viewModel by viewModels<CustomerServiceWebViewModel>()

    // Activities
    @Inject lateinit var activityIntentFactory: IntentFactory

    // Helpers
    @Inject lateinit var chromeCustomTabsLauncher: ChromeCustomTabsLauncher

    /**
     * Registered as a field, before the activity starts, as registerForActivityResult requires.
     * The login screen's result code goes to onLoginResult.
     */
    private val intentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            viewModel.onLoginResult(result.resultCode)
        }

    /** The system's notification permission question; its answer as a [PermissionStatus]. */
    @Suppress("UNCHECKED_CAST")
    private val permissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            PermissionResultCallback(::handleNotificationPermissionResult, this) as ActivityResultCallback<Boolean>
        )

    /**
     * configureWindow runs before setContent, and the observers and back callback are tied to this
     * activity's lifecycle, so they are dropped on destroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        configureWindow(this)

        setContent {
            AppThemeFromSettings(computeWindowSizeClass(this)) {
                // Collects the state only while the activity is at least started, and recomposes
                // the screen on each new value.
                val viewData by viewModel.state.collectAsStateWithLifecycle()
                CustomerServiceWebContentScreen(
                    viewData = viewData,
                    onClosePressed = ::finish
                )
            }
        }

        // LiveData delivers events only while this activity is active.
        viewModel.events.observe(this, ::handleNavigationEvent)

        viewModel
            .permissionEvents()
            .onEach {
                // Each permission event opens the system permission request. The answer returns
                // through PermissionResultCallback to handleNotificationPermissionResult.
                // Collection stops when lifecycleScope is cancelled.
                permissionLauncher.requestNotificationPermission()
            }.launchIn(lifecycleScope)

        // Enabled from the start, so this callback receives back presses for this activity.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Finishes only when no fragment is visible; otherwise the press does nothing
                    // here.
                    if (!FragmentVisibility.hasVisibleFragment(supportFragmentManager)) {
                        finish()
                    }
                }
            }
        )
    }

    override fun onStart() {
        super.onStart()
        // Paired with the removal in onStop, so chat notifications are ignored only while the
        // screen is visible. Chat notifications already shown are cancelled each time the screen
        // starts.
        viewModel.ignoredNotificationsState.add(NotificationCategory.CUSTOMER_SERVICE_CHAT)
        viewModel.notificationCleanupManager.cancelNotifications(NotificationCategory.CUSTOMER_SERVICE_CHAT)
    }

    override fun onStop() {
        super.onStop()
        viewModel.ignoredNotificationsState.remove(NotificationCategory.CUSTOMER_SERVICE_CHAT)
    }

    /**
     * Always true, whatever the web content's history.
     */
    override fun canGoBack() = true

    /**
     * True for any URL the resolver recognises, that is, anything but UnknownPage.
     */
    override fun shouldOverrideUrl(url: String) =
        viewModel.urlToRoutingUseCase.resolveRoute(url) != PageDestination.UnknownPage

    /**
     * Empty: no URL is loaded through this handler.
     */
    override fun loadUrl(url: String) {
    }

    /**
     * Returns true for every destination except a page that stays in the web view (the built
     * resolver's WebViewPage: the web flow then loads it in place). A login-gated page while logged
     * out posts Login instead of navigating, and every other URL is handed to emitNavigationEvent.
     */
    override fun isAllowedUrl(url: String): Boolean {
        val pageDestination = viewModel.urlToRoutingUseCase.resolveRoute(url)
        when (pageDestination) {
            is PageDestination.WebViewPage -> return false
            is PageDestination.RoutedPage -> {
                if (pageDestination.pageRouting.loginRequired &&
                        !viewModel.isMemberLoggedInUseCase.isMemberLoggedIn()
                ) {
                    // For the login pages themselves the stored URL is cleared, so nothing is kept
                    // to return to. Any other gated URL is kept, for example a gated account page
                    // opened while logged out.
                    viewModel.currentUrl =
                        when (pageDestination.pageRouting) {
                            Page2.LOGIN_PAGE,
                            Page2.LOGIN_PAGE_LEGACY,
                            Page2.LOGIN_PAGE_NEW -> {
                                null
                            }
                            else -> {
                                url
                            }
                        }
                    // setValue must run on the main thread; the Login event then launches the
                    // login screen.
                    viewModel.mutableEvents.setValue(CustomerServiceWebEvent.Login)
                    // Returns without calling emitNavigationEvent, so a gated page is not opened
                    // until the user logs in.
                    return true
                }
            }
            else -> {}
        }
        // Reached for routed pages that are not gated, for gated pages when the member is logged
        // in, and for every other destination, UnknownPage included.
        viewModel.emitNavigationEvent(url, pageDestination)
        return true
    }

    /**
     * Empty: sheet events need no handling here.
     */
    override fun onSheetEvent(dialog: BottomSheetDialogFragment) {
    }

    /**
     * Remind-later (the popup's first button) only records the dismissal and does not touch
     * permissions or subscriptions.
     */
    override fun onPrimaryAction(dialog: BottomSheetDialogFragment) {
        dialog.dismiss()
        viewModel.dismissNotificationPopupUseCase.markNotificationPopupAsDismissed()
    }

    /**
     * Dismissing the popup (its second button) re-checks the permission, records the dismissal and
     * starts the push subscription. The subscription runs in viewModelScope, so it survives
     * activity recreation.
     */
    override fun onSecondaryAction(dialog: BottomSheetDialogFragment) {
        dialog.dismiss()
        viewModel.checkPermission()
        viewModel.dismissNotificationPopupUseCase.markNotificationPopupAsDismissed()
        viewModel.viewModelScope.launch { viewModel.addPushNewChatSubscription() }
    }

    /**
     * Only a permanent denial shows the permission dialog; a plain grant or denial needs nothing
     * further.
     */
    private fun handleNotificationPermissionResult(permissionResult: PermissionStatus) {
        when (permissionResult) {
            PermissionStatus.Granted,
            PermissionStatus.Denied -> {
                // Do nothing.
            }
            PermissionStatus.DeniedPermanently -> {
                showPermissionDialog()
            }
        }
    }

    /**
     * Used as an expression, so every event type must have a branch.
     */
    private fun handleNavigationEvent(event: CustomerServiceWebEvent) = when (event) {
        CustomerServiceWebEvent.OpenHomeDelivery -> startActivity(activityIntentFactory.createFromSheet(OrderType.HOME_DELIVERY))
        CustomerServiceWebEvent.OpenPickupPoint -> startActivity(activityIntentFactory.createFromSheet(OrderType.PICKUP))
        CustomerServiceWebEvent.OpenPersonalDetails -> startActivity(
            WebActivityLauncher.Factory.forRegistration(
                this,
                WebPage.CHANGE_ACCOUNT_DATA
            )
                .apply { enableFederatedLoginWithoutHistory() }
                .createIntent()
        )
        is CustomerServiceWebEvent.OpenUrl -> {
            // If the view model builds a phone intent for the URL, that intent is started;
            // otherwise the URL opens in a custom tab.
            val phoneIntent = viewModel.createPhoneIntent(event.url)
            if (phoneIntent != null) {
                startActivity(phoneIntent)
            } else {
                ChromeCustomTabsLauncher.openInCustomTab(
                    context = this,
                    url = event.url
                )
            }
        }
        is CustomerServiceWebEvent.OpenExternalUrl -> {
            // External URLs always open in a custom tab, with no phone check.
            ChromeCustomTabsLauncher.openInCustomTab(this, event.url)
        }
        CustomerServiceWebEvent.Login -> {
            // The login screen; its result returns to intentLauncher.
            intentLauncher.launch(activityIntentFactory.createLoginIntent())
        }
        // The fragment manager restores an added dialog after recreation. Checking the tag first
        // keeps a second popup from stacking on top of it.
        CustomerServiceWebEvent.ShowNotificationPopup -> {
            // Reuse the popup that is already added, if any
            if (
                    supportFragmentManager.findFragmentByTag(
                        "TAG_PUSH_NOTIFICATION_DIALOG_POPUP"
                    ) !is PushNotificationDialog
            ) {
                // The texts travel in the arguments bundle under the popup's config key. Its
                // primary button, maybe later, calls onPrimaryAction, and its secondary button,
                // don't allow, calls onSecondaryAction.
                PushNotificationDialog().apply {
                        arguments = bundleOf(
                            "bottomsheet_config" to DialogTextRes(
                                titleRes = R.string.turn_on_push_notifications,
                                descriptionRes = R.string.push_notifications_description,
                                buttonPrimaryTextRes = R.string.notification_permission_maybe_later,
                                buttonSecondaryTextRes = R.string.notification_permission_dont_allow
                            )
                        )
                    }
                .show(
                    supportFragmentManager,
                    "TAG_PUSH_NOTIFICATION_DIALOG_POPUP"
                )
            } else {
                // The popup that is already added stays as it is.
            }
        }
    }

    /**
     * createIntent stores openChat as a boolean extra under EXTRA_KEY_OPEN_CHAT.
     */
    companion object IntentBuilder {
        private const val EXTRA_KEY_OPEN_CHAT = "EXTRA_KEY_OPEN_CHAT"

        fun createIntent(context: Context, openChat: Boolean): Intent {
            return Intent(context, CustomerServiceWebActivity::class.java).putExtra(
                EXTRA_KEY_OPEN_CHAT,
                openChat
            )
        }
    }
}
