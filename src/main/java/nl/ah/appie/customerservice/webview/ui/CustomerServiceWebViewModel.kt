/*
 * Drives the customer service web screen: every member emission runs LoadWebFlowCoroutine, which
 * writes a Loaded state into mutableState for the screen to collect. One-shot actions go out
 * through the events LiveData: a notification popup decided once at construction, and navigation
 * events mapped from a resolved page destination. A login started for a gated page comes back
 * through onLoginResult, which passes the stored currentUrl through the route resolver and then
 * the same navigation mapping. Notification permission checks are delegated to the injected
 * checker.
 */
package nl.ah.appie.customerservice.webview.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.customerservice.ConsentPreferences
import app.customerservice.DeviceAnalyticsParams
import app.customerservice.SessionPreferences
import app.customerservice.UrlRouteResolver
import app.helpers.getRequired
import app.lifecycle.observer.SingleEventLiveData
import app.member.holder.GetMemberUseCase
import app.member.holder.IsMemberLoggedInUseCase
import app.member.holder.MemberStateHolder
import app.member.holder.ObserveMemberUseCase
import app.navigation3.PageDestination
import app.navigation3.Page2
import push.notification.MessageTypeSet
import push.notification.NotificationCleanupManager
import app.notifications.NotificationPermission
import app.notifications.NotificationPermissionChecker
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import nl.ah.appie.member.domain.model.SubscriptionModel

@HiltViewModel
internal class CustomerServiceWebViewModel @Inject constructor(
    notificationPermissionDelegate: NotificationPermissionChecker,
    internal val addSubscriptionUseCase: MemberStateHolder,
    getMember: GetMemberUseCase,
    hasDismissedNotificationPopupUseCase: SessionPreferences,
    internal val dismissNotificationPopupUseCase: ConsentPreferences,
    internal val urlToRoutingUseCase: UrlRouteResolver,
    internal val ignoredNotificationsState: MessageTypeSet,
    internal val notificationCleanupManager: NotificationCleanupManager,
    internal val isMemberLoggedInUseCase: IsMemberLoggedInUseCase,
    observeMemberUseCase: ObserveMemberUseCase,
    buildAppDataCookieUseCase: DeviceAnalyticsParams,
    savedStateHandle: SavedStateHandle,
) : ViewModel(), NotificationPermission by notificationPermissionDelegate {

    /**
     * Read from the saved state at construction; LoadWebFlowCoroutine turns true into the
     * chat-open URL query.
     */
    val openChat = savedStateHandle.getRequired<Boolean>("EXTRA_KEY_OPEN_CHAT")

    /**
     * Starts as Loading and changes only when LoadWebFlowCoroutine emits into it directly; the
     * screen sees only the read-only state below.
     */
    val mutableState =
        MutableStateFlow<CustomerServiceWebState>(CustomerServiceWebState.Loading)
    val state = mutableState.asStateFlow()

    /**
     * Internal so the view model can post events; observers use events, which is the same object.
     */
    internal val mutableEvents = SingleEventLiveData<CustomerServiceWebEvent>()
    val events: SingleEventLiveData<CustomerServiceWebEvent> = mutableEvents

    init {
        // Each member emission rebuilds the Loaded state, and collection lasts as long as
        // viewModelScope.
        val member = observeMemberUseCase()
        // The member flow is a StateFlow: it emits only when the member actually changes, so the web
        // flow is rebuilt only then, not on every equal re-emission.
        member
            .onEach(LoadWebFlowCoroutine(this, buildAppDataCookieUseCase)::invoke)
            .launchIn(viewModelScope)
        // The popup is requested at most once per view model, and only for a logged-in member who
        // has not dismissed it and lacks the chat push subscription; e.g. not dismissed and no
        // PUSH_NEW_CHAT_CUSTOMER_SERVICE in subscriptions gives ShowNotificationPopup.
        if (isMemberLoggedInUseCase.isMemberLoggedIn()) {
            val notificationsDismissed = hasDismissedNotificationPopupUseCase.isNotificationDialogDismissed
            if (!notificationsDismissed &&
                SubscriptionModel.PUSH_NEW_CHAT_CUSTOMER_SERVICE !in getMember.getMemberState().subscriptions
            ) {
                mutableEvents.setValue(CustomerServiceWebEvent.ShowNotificationPopup)
            }
        }
    }

    /**
     * Page that needed login, held until onLoginResult reads and clears it.
     */
    internal var currentUrl: String? = null

    /**
     * Checks run top to bottom and the first match wins: SLOT_HOME_DELIVERY and SLOT_HOME both
     * open home delivery, an ExternalPage opens url outside the app, and any other destination,
     * including other routed pages, opens url as given.
     */
    fun emitNavigationEvent(url: String, destination: PageDestination) {
        val event = when {
            destination is PageDestination.RoutedPage && destination.pageRouting == Page2.SLOT_HOME_DELIVERY ->
                CustomerServiceWebEvent.OpenHomeDelivery
            destination is PageDestination.RoutedPage && destination.pageRouting == Page2.SLOT_HOME ->
                CustomerServiceWebEvent.OpenHomeDelivery
            destination is PageDestination.RoutedPage && destination.pageRouting == Page2.SLOT_PICKUP_POINT ->
                CustomerServiceWebEvent.OpenPickupPoint
            destination is PageDestination.RoutedPage && destination.pageRouting == Page2.PERSONAL_DETAIL ->
                CustomerServiceWebEvent.OpenPersonalDetails
            destination is PageDestination.ExternalPage ->
                CustomerServiceWebEvent.OpenExternalUrl(url)
            else ->
                CustomerServiceWebEvent.OpenUrl(url)
        }
        mutableEvents.setValue(event)
    }

    /**
     * The login started for a login-gated page came back: once signed in, the stored page opens as its link would
     * have; either way the stored page is forgotten.
     */
    fun onLoginResult(resultCode: Int) {
        val url = currentUrl
        // Cleared before the result check, so a cancelled login cannot leave a stale page for a
        // later result.
        currentUrl = null
        if (resultCode == Activity.RESULT_OK && url != null) {
            emitNavigationEvent(url, urlToRoutingUseCase.resolveRoute(url))
        }
    }

    /** A phone link (tel:) as the dialer's intent with the number filled in; null for any other link. */
    fun createPhoneIntent(url: String): Intent? {
        // The scheme match ignores case: tel:123 or TEL:123 gives a dial intent with that Uri,
        // while https or mailto links give null.
        val uri = Uri.parse(url)
        return if (uri.scheme.equals(PHONE_SCHEME, ignoreCase = true)) Intent(Intent.ACTION_DIAL, uri) else null
    }

    private companion object {
        const val PHONE_SCHEME = "tel"
    }
}
