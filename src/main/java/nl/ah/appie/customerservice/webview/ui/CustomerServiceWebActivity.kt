package nl.ah.appie.customerservice.webview.ui

import app.windowsize.computeWindowSizeClass
import app.theme5.AppThemeFromSettings
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import customerservice.webview.CustomerServiceWebBaseActivity
import com.google.android.material.bottomsheet.c_2
import app.compose2.ChromeCustomTabsLauncher
import ui.configureWindow
import fragments.hasVisibleFragment
import app.navigation8.IntentFactory
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import com.eldevex.albertheijn.R
import nl.ah.appie.notifications.permission.domain.model.NotificationPermissionResult
import app.notifications2.NotificationSettingsHelper
import notificationpermission.registerNotificationPermissionLauncher
import app.consent.model.NotificationCategory
import app.order2.OrderType
import pagerouting.Page
import app.navigation3.PageDestination
import pushdialog.DialogTextRes
import pushdialog.PushNotificationDialog
import pushdialog.PushNotificationDialogListener
import web.WebActivityLauncher
import web.WebNavigationHandler
import app.web.WebPage

class CustomerServiceWebActivity : CustomerServiceWebBaseActivity(), WebNavigationHandler,
    PushNotificationDialogListener {

    internal val viewModel by viewModels<CustomerServiceWebViewModel>()

    // Activities
    @Inject lateinit var activityIntentFactory: IntentFactory

    // Helpers
    @Inject lateinit var chromeCustomTabsLauncher: ChromeCustomTabsLauncher

    /**
     * The login flow reports back only through the result code, and the view model decides from it
     * what to do with the stored URL.
     */
    private val intentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            viewModel.onLoginResult(result.resultCode)
        }

    private val permissionLauncher =
        registerNotificationPermissionLauncher(::handleNotificationPermissionResult)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        configureWindow(this)

        setContent {
            AppThemeFromSettings(computeWindowSizeClass(this)) {
                val viewData by viewModel.viewState.collectAsStateWithLifecycle()
                CustomerServiceWebContentScreen(
                    viewData = viewData,
                    onClosePressed = ::finish
                )
            }
        }

        viewModel.events.observe(this, ::handleNavigationEvent)

        // Each permission event launches the system request through the launcher, which is
        // collected in lifecycleScope so no request is made after destruction.
        viewModel.notificationPermissionDelegate
            .permissionEvents()
            .onEach {
                NotificationSettingsHelper.requestNotificationPermission(permissionLauncher)
            }.launchIn(lifecycleScope)

        // Back finishes the activity only when no fragment is visible. Otherwise the press is
        // consumed and nothing happens, because this callback is enabled and takes precedence.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (!supportFragmentManager.hasVisibleFragment()) {
                        finish()
                    }
                }
            }
        )
    }

    override fun onStart() {
        super.onStart()
        // While the screen is started, customer service chat notifications go into the ignored set
        // and existing ones are cleaned up. onStop removes the category again, so the two calls
        // must stay paired.
        viewModel.ignoredNotificationsState.add(NotificationCategory.CUSTOMER_SERVICE_CHAT)
        viewModel.notificationCleanupManager.cleanUp(NotificationCategory.CUSTOMER_SERVICE_CHAT)
    }

    override fun onStop() {
        super.onStop()
        viewModel.ignoredNotificationsState.remove(NotificationCategory.CUSTOMER_SERVICE_CHAT)
    }

    override fun canGoBack() = true

    /**
     * Any URL the resolver recognises as a route is handled natively instead of inside the web
     * view.
     */
    override fun shouldOverrideUrl(url: String) =
        viewModel.urlRouteResolver.resolveRoute(url) != PageDestination.UnknownPage

    /**
     * Intentionally empty. Loading is driven by the injected web view, not this activity.
     */
    override fun loadUrl(url: String) {
    }

    /**
     * Returns true for every destination except Ignored. A login-gated page while logged out posts
     * Login instead of navigating, and every other URL is handed to emitNavigationEvent.
     */
    override fun isAllowedUrl(url: String): Boolean {
        val pageDestination = viewModel.urlRouteResolver.resolveRoute(url)
        when (pageDestination) {
            is PageDestination.Ignored -> return false
            is PageDestination.RoutedPage -> {
                if (pageDestination.pageRouting.isLoginRequired &&
                        !viewModel.isMemberLoggedInUseCase.execute()
                ) {
                    // Stores the URL to revisit once the login result arrives. For a login page
                    // itself, null is stored so the flow does not return to a login screen after
                    // logging in.
                    viewModel.currentUrl =
                        when (pageDestination.pageRouting) {
                            Page.LOGIN_PAGE,
                            Page.LOGIN_PAGE_LEGACY,
                            Page.LOGIN_PAGE_NEW -> {
                                null
                            }
                            else -> {
                                url
                            }
                        }
                    viewModel.mutableEvents.post(CustomerServiceWebNavigation.Login)
                    return true
                }
            }
            else -> {}
        }
        viewModel.emitNavigationEvent(url, pageDestination)
        return true
    }

    override fun onPromptShown(bottomSheetPrompt: c_2) {
    }

    /**
     * Remind-later only records the dismissal and does not touch permissions or subscriptions.
     */
    override fun onRemindLaterClicked(dialog: c_2) {
        dialog.dismiss()
        viewModel.dismissNotificationPopupUseCase.markNotificationPopupAsDismissed()
    }

    /**
     * Dismissing the popup re-checks the permission, records the dismissal and starts the push
     * subscription. The subscription runs in viewModelScope, so it survives activity recreation.
     */
    override fun onNotificationPopupDismissed(dialog: c_2) {
        dialog.dismiss()
        viewModel.checkNotificationPermission()
        viewModel.dismissNotificationPopupUseCase.markNotificationPopupAsDismissed()
        viewModel.viewModelScope.launch { viewModel.subscribeToPushAfterDismissedUseCase() }
    }

    /**
     * Only a permanent denial needs the settings dialog, because the system will no longer show
     * its own prompt in that case.
     */
    private fun handleNotificationPermissionResult(permissionResult: NotificationPermissionResult) {
        when (permissionResult) {
            NotificationPermissionResult.Granted,
            NotificationPermissionResult.Denied -> {
                // Do nothing.
            }
            NotificationPermissionResult.DeniedPermanently -> {
                NotificationSettingsHelper.showPermissionDialog(this)
            }
        }
    }

    private fun handleNavigationEvent(event: CustomerServiceWebNavigation) = when (event) {
        CustomerServiceWebNavigation.OpenHomeDelivery -> startActivity(activityIntentFactory.createFromSheet(OrderType.HOME_DELIVERY))
        CustomerServiceWebNavigation.OpenPickupPoint -> startActivity(activityIntentFactory.createFromSheet(OrderType.PICKUP))
        CustomerServiceWebNavigation.OpenPersonalDetails -> startActivity(
            WebActivityLauncher.Factory.forRegistration(
                this,
                WebPage.CHANGE_ACCOUNT_DATA
            )
                .enableFederatedLoginWithoutHistory()
                .createIntent()
        )
        is CustomerServiceWebNavigation.OpenUrl -> {
            // Phone links open the dialer. Any URL that is not a phone link falls back to a custom
            // tab.
            val phoneIntent = activityIntentFactory.createPhoneIntent(event.url)
            if (phoneIntent != null) {
                startActivity(phoneIntent)
            } else {
                chromeCustomTabsLauncher.openInCustomTab(
                    context = this,
                    url = event.url
                )
            }
        }
        is CustomerServiceWebNavigation.OpenExternalUrl -> {
            chromeCustomTabsLauncher.openInCustomTab(this, event.url)
        }
        CustomerServiceWebNavigation.Login -> {
            // The search intent with null is the login entry here, and its result returns to
            // intentLauncher.
            intentLauncher.launch(activityIntentFactory.createSearchIntent(null))
        }
        // Looking the dialog up by tag first stops a second copy from being added when the event
        // repeats, for example after recreation.
        CustomerServiceWebNavigation.ShowNotificationPopup -> {
            // Reuse the popup that is already added, if any
            (
                    supportFragmentManager.findFragmentByTag(
                        "TAG_PUSH_NOTIFICATION_DIALOG_POPUP"
                    ) as? PushNotificationDialog
                    ?: PushNotificationDialog.createWithConfig(
                        DialogTextRes(
                            R.string.notification_permission_maybe_later,
                            R.string.notification_permission_dont_allow,
                            R.string.turn_on_push_notifications,
                            R.string.push_notifications_description
                        )
                    )
                    )
                .show(
                    supportFragmentManager,
                    "TAG_PUSH_NOTIFICATION_DIALOG_POPUP"
                )
        }
    }

    /**
     * Builds the launch intent. The open-chat flag travels as an extra under EXTRA_KEY_OPEN_CHAT,
     * and nothing in this class reads it back.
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
