/*
 * Shows the customer-service web page as Compose content and decides, link by link, whether the
 * web view loads a URL itself or the app takes it over. handleUrlLoading first reads a "ref" query
 * parameter to set the chat-open flag in the view model's UI state. It then resolves the URL: web
 * pages stay in the web view, login-only app pages without a session raise a login event, and
 * everything else goes to the view model. The notification popup callbacks record the dismissal in
 * shared preferences, and the lifecycle callbacks keep the chat screen in the view model's
 * visible-screen set while the activity is started.
 */
package nl.ah.appie.customerservice.webview.presentation

import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.f0_2
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import backpress.BackPressCallback
import base.BaseActivity
import common.NotificationPermissions
import common.StatusBars
import compose.ComposeContent
import androidx.compose.runtime.internal.ComposableLambda
import customerserviceui.CustomerServiceContent
import customerservicewebview.CustomerServiceWebActivityInjector
import customerservicewebview.CustomerServiceWebViewModel
import customerservicewebview.PopupEventCollector
import destinations.AppPage
import destinations.AppPageDestination
import destinations.UnrecognizedUrl
import destinations.WebPage
import di.ActivityComponentImpl
import dialoglisteners.PromptListener
import events.LoginRequired
import flows.OnEachFlow
import functions.MethodReference
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import preferences.PreferenceUtils
import prompts.Prompt
import results.ActivityResultHandler
import screens.Screen
import tracking.Tracker
import urls.UrlResolver
import usersettings.Settings
import webstate.WebPageState
import webview.WebViewListener

class CustomerServiceWebActivity : BaseActivity(0),
    WebViewListener, PromptListener {

    companion object {
        const val INITIAL_STATE = 0
    }

    lateinit var settings: Settings

    lateinit var tracker: Tracker

    private var injected: Boolean = false

    init {
        addOnContextAvailableListener { injectDependencies() }
    }

    val viewModel: CustomerServiceWebViewModel by viewModels()

    val permissionLauncher = registerForActivityResult(f0_2(6), ActivityResultHandler(this, 17))

    /**
     * The permission result is delivered to handleNotificationPermissionResult through this method
     * reference.
     */
    val notificationPermissionRequester = NotificationPermissions.registerLauncher(
        this,
        MethodReference(
            1,
            this,
            CustomerServiceWebActivity::class.java,
            "handleNotificationPermissionResult",
            "handleNotificationPermissionResult(Lnl/ah/appie/notifications/permission/domain/model/NotificationPermissionResult;)V",
            0,
            11
        )
    )

    override val isTopLevel: Boolean
        get() = true

    /**
     * True for any URL the resolver recognizes, web pages included; only UnrecognizedUrl gives
     * false.
     */
    override fun shouldOpenExternally(url: String): Boolean = viewModel.run {
        UrlResolver.resolve(url) != UnrecognizedUrl
    }

    override fun onBottomSheetShown(bottomSheetPrompt: Prompt) {
    }

    override fun onUrlLoaded(url: String) {
    }

    /**
     * Accepting closes the popup, saves the dismissed flag with an asynchronous apply, then asks
     * for permission in the view model's scope.
     */
    override fun onPopupAccepted(dialog: Prompt) {
        val viewModel = viewModel
        viewModel.notificationPopup.dismiss()
        val editor: SharedPreferences.Editor = viewModel.preferences.sharedPreferences.edit()
        editor.putBoolean("notification_popup_dismissed", true)
        editor.apply()
        viewModel.viewModelScope.launch { viewModel.requestNotificationPermission() }
    }

    /**
     * Only the flag is saved here; dismiss is not called on the popup and no permission is
     * requested.
     */
    override fun onPopupDismissed(dialog: Prompt) {
        PreferenceUtils.putBoolean(viewModel.preferences.sharedPreferences, "notification_popup_dismissed", true)
    }

    override fun handleUrlLoading(url: String): Boolean {
        val viewModel = viewModel
        val uri = Uri.parse(url)
        // An opaque URL such as "mailto:a@b" has no query to read, so it skips the ref step but is
        // still resolved below.
        if (uri.isOpaque) {
            Logger.error("Opaque URL encountered (please contact Self Service team, in case you spot this): $url")
        } else {
            val ref = uri.getQueryParameter("ref")
            if (ref != null) {
                // update may run this lambda more than once under contention, so the warning can
                // be logged repeatedly.
                viewModel.mutableUiState.update { state ->
                    var newState = state
                    val refUri = Uri.parse(ref)
                    if (refUri.isOpaque) {
                        Logger.warning("Opaque URL (as ref) encountered: $refUri")
                    }
                    if (newState is WebPageState && refUri.isHierarchical) {
                        newState = newState.copy(isChatOpen = refUri.getBooleanQueryParameter("chat-open", false))
                    }
                    newState
                }
            }
        }
        val destination = UrlResolver.resolve(url)
        // Returning false lets the web view load the page itself; true means the app has taken the
        // URL.
        if (destination is WebPage) {
            return false
        }
        if (destination is AppPageDestination) {
            val page = destination.page
            if (page.requiresLogin() && !viewModel.session.isLoggedIn()) {
                // Login pages themselves are not remembered as the page to return to
                viewModel.pendingUrl =
                    if (listOf(AppPage.LOGIN_PAGE, AppPage.LOGIN_PAGE_LEGACY, AppPage.LOGIN_PAGE_NEW).contains(page)) {
                        null
                    } else {
                        url
                    }
                // The web view does not load the URL; the login event is left to the view model's
                // subscribers.
                viewModel.sendEvent(LoginRequired())
                return true
            }
        }
        // Covers app pages when logged in or not needing login, and any other destination type,
        // with the original URL.
        viewModel.handleDestination(url, destination)
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBars.enableTransparent(this)
        val content = CustomerServiceContent(this, 10)
        ComposeContent.setContent(this, ComposableLambda(2034266612, content, true))
        val popupEvents = viewModel.notificationPopup.events
        val collector = PopupEventCollector(this, null)
        // Collected in lifecycleScope, so popup events stop being handled once the activity is
        // destroyed.
        OnEachFlow(11, popupEvents, collector).launchIn(lifecycleScope)
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 4))
    }

    /**
     * Runs on every start, so coming back from the background tracks the screen again.
     */
    override fun onStart() {
        super.onStart()
        val viewModel = viewModel
        val screen = Screen.CUSTOMER_SERVICE_CHAT
        viewModel.visibleScreens.add(screen)
        viewModel.screenTracker.trackScreen(screen)
    }

    /**
     * Keeps the chat screen in visibleScreens only between onStart and onStop.
     */
    override fun onStop() {
        super.onStop()
        viewModel.visibleScreens.remove(Screen.CUSTOMER_SERVICE_CHAT)
    }

    /**
     * Same once-only guard as the other activities; settings and tracker are lateinit and throw if
     * read before this runs.
     */
    override fun injectDependencies() {
        if (!injected) {
            injected = true
            val activityComponent =
                componentProvider() as CustomerServiceWebActivityInjector as ActivityComponentImpl
            errorTrackerManager = activityComponent.errorTrackerManager()
            val singletonComponent = activityComponent.singletonComponent
            abTestManager = singletonComponent.abTestManager()
            settings = singletonComponent.settingsManager()
            tracker = activityComponent.tracker()
        }
    }
}
