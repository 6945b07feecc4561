/*
 * Drives the screen shown after an order is placed or changed. At construction it reads the order
 * from saved state, tracks the page, and builds a single content view state. If the order has no
 * time slot, it posts an error state instead. It then starts a chain of follow-up dialogs. Each
 * dialog result callback records its answer and calls showNextDialog, which shows the first
 * eligible dialog in priority order that has not been shown yet. Messages, dialogs and intents go
 * out through event flows, while navigation and view state are kept as LiveData.
 */
package nl.ah.appie.order.checkout.presentation.step.ordercompleted

import android.content.Intent

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.eldevex.albertheijn.R

import common.CalendarIntentFactory
import common.launchWithMessages

import completion.ActivatePushAction
import completion.EnableNotificationsAction
import completion.OrderCompletedDialog
import completion.OrderCompletedViewState

import conditions.CoronaPolicyCondition
import conditions.DigitalStampsCondition
import conditions.PackslipCondition
import conditions.PushActivationCondition

import config.RemoteConfig

import core.AnalyticsTracker
import core.requireValue

import dates.DateFormatter

import dct.DctResult

import events.Event
import livedata.MutableEventFlow

import membership.ProfileFeature

import my.FeatureFlag

import navigation.OrderCompletedNavigation
import navigation.PlacedOrder

import nl.IntentResolver

import orderdetails.CompletedOrder

import ordering.FulfillmentType

import pagetracking.PageTracker

import preferences.GlobalUserPreferences

import pushtracking.PushActivatedEvent
import pushtracking.PushDialogAcceptedEvent

import region.Region

import screentracking.ScreenViewEvent

import strings.TextCapitalizer

import text.ResourceText
import text.UiText

import timber.log.Timber

import timeformat.TimeFormatter

import tracking.OrderCompletedTracking

internal open class OrderCompletedViewModel(
    private val tracking: OrderCompletedTracking,
    private val digitalFeatures: DigitalStampsCondition,
    private val packslipFeatures: PackslipCondition,
    private val pushFeatures: PushActivationCondition,
    coronaPolicy: CoronaPolicyCondition,
    private val userPreferences: GlobalUserPreferences,
    savedStateHandle: SavedStateHandle,
    private val calendarHelper: CalendarIntentFactory,
    private val analyticsTracker: AnalyticsTracker,
    private val remoteConfig: RemoteConfig
) : ViewModel() {

    private val messageEvents = MutableEventFlow<Event<Int>>()
    val messageEventsLive: LiveData<Event<Int>> = messageEvents

    private val navigationState = MutableLiveData<OrderCompletedNavigation>()
    val navigationStateLive: LiveData<OrderCompletedNavigation> = navigationState

    private val dialogEvents = MutableEventFlow<OrderCompletedDialog>()
    val dialogEventsLive: LiveData<OrderCompletedDialog> = dialogEvents

    private val viewState = MutableLiveData<OrderCompletedViewState>()
    val viewStateLive: LiveData<OrderCompletedViewState> = viewState

    private val intentEvents = MutableEventFlow<Intent>()
    val intentEventsLive: LiveData<Intent> = intentEvents

    /**
     * These three values are read once from saved state at construction. Every later method relies
     * on them being present.
     */
    private val orderId: Long = savedStateHandle.requireValue("ARG_ORDER_ID")
    private val order: CompletedOrder = savedStateHandle.requireValue("ARG_ORDER")
    private var isNewOrder: Boolean = savedStateHandle.requireValue("ARG_NEW_ORDER")

    // dialogs that were already shown, so each one is shown at most once
    private val shownDialogs = mutableListOf<OrderCompletedDialog>()

    fun onFinishClicked() {
        // The placed order id is passed only for a new order and is null when an existing order
        // was changed. Checking for bonus offers is requested in both cases.
        navigationState.o(OrderCompletedNavigation.Close(
            placedOrderId = if (isNewOrder) PlacedOrder(orderId) else null,
            checkForAmsBonusOffers = true
        ))
        tracking.trackButtonClick("bedankt klaar")
    }

    /**
     * A granted permission launches EnableNotificationsAction, with messages reported through
     * messageEvents and a loading indicator. A refusal is stored in user preferences. Either way
     * the dialog chain continues.
     */
    fun onNotificationPromptResult(isPermitted: Boolean) {
        if (isPermitted) {
            viewModelScope.launchWithMessages(
                messages = messageEvents, showLoading = true, block = EnableNotificationsAction(this, null)
            )
        } else {
            userPreferences.setNotificationPermissionDenied(true)
        }
        showNextDialog()
    }

    open fun onPushDialogResult(result: String) {
        // An accepted push dialog is tracked only when the result equals the push activation
        // request key. Any other result just moves on to the next dialog.
        if (result == OrderCompletedDialog.ResultDialog.PushActivation.requestKey) {
            tracking.eventTracker.track(
                OrderCompletedTracking.InteractionEvent(PushDialogAcceptedEvent, tracking.sessionProvider.session())
            )
        }
        showNextDialog()
    }

    fun onPushActivationResult(isActive: Boolean) {
        if (isActive) {
            tracking.eventTracker.track(
                OrderCompletedTracking.InteractionEvent(PushActivatedEvent, tracking.sessionProvider.session())
            )
            viewModelScope.launchWithMessages(
                messages = messageEvents, showLoading = true, block = ActivatePushAction(this, null)
            )
        }
        // The push question is recorded as answered whether or not push was activated, and only an
        // active result triggers tracking and ActivatePushAction.
        userPreferences.setPushActivationAnswered(true)
        showNextDialog()
    }

    private fun hasCalendarEvent(): Boolean {
        // Without both a time slot and a delivery address no calendar event can be built.
        // Otherwise the option is offered only if some installed app can resolve the event intent.
        if (order.timeSlot == null || order.deliveryAddress == null) return false
        val intent = calendarHelper.createEventIntent(orderId, order.orderType, order.deliveryAddress!!, order.timeSlot!!)
        return IntentResolver.canResolve(calendarHelper.context, intent)
    }

    private fun createTimeSlotItem(): ResourceText {
        // A missing time slot throws the singleton TimeSlotNullException, which init catches to
        // show the error state.
        val deliveryWindow = order.timeSlot ?: throw TimeSlotNullException
        val day = deliveryWindow.start.toLocalDate()

        val dateString = DateFormatter.formatDay(day)
        val startTimeString = TimeFormatter.format(deliveryWindow.start)
        val endTimeString = TimeFormatter.format(deliveryWindow.end)

        // Only the home delivery text capitalizes the date string; the pickup text uses it as
        // formatDay returns it.
        return if (order.orderType == FulfillmentType.HOME_DELIVERY) {
            ResourceText(
                stringId = R.string.order_completed_time_slot_delivery_text,
                normalArgs = listOf(TextCapitalizer.capitalize(dateString), startTimeString, endTimeString)
            )
        } else {
            ResourceText(
                stringId = R.string.order_completed_time_slot_pickup_text,
                normalArgs = listOf(dateString, startTimeString, endTimeString)
            )
        }
    }

    private object TimeSlotNullException : IllegalStateException()

    private fun createModificationItem(): ResourceText {
        val closingDateTime = order.closingDateTime

        val day = closingDateTime.toLocalDate()

        val dateString = DateFormatter.formatDay(day)
        val timeString = TimeFormatter.format(closingDateTime)

        return ResourceText(
            stringId = if (order.orderType == FulfillmentType.HOME_DELIVERY) {
                R.string.order_completed_modification_delivery_text
            } else {
                R.string.order_completed_modification_pickup_text
            },
            normalArgs = listOf(dateString, timeString)
        )
    }

    /**
     * The error item exists only when paymentKind is 2 and a DCT result is present but not
     * Success. A null dctResult yields no error.
     */
    private fun createDctErrorItem(): UiText? =
        if (order.paymentKind == 2 && order.dctResult != null && order.dctResult !is DctResult.Success) {
            ResourceText(R.string.order_completed_dct_error)
        } else {
            null
        }

    private fun showNextDialog() {
        // Push activation is offered only to logged-in users who have not answered yet and lack
        // the push track-and-trace profile feature, and only while system notifications are
        // enabled for the app.
        val shouldShowPushActivationDialog = pushFeatures.loginState.isLoggedIn()
            && !pushFeatures.preferences.isPushActivationAnswered()
            && !pushFeatures.profileProvider.profile().hasFeature(ProfileFeature.PUSH_TRACK_AND_TRACE)
            && NotificationManagerCompat.from(pushFeatures.applicationHolder.application).areNotificationsEnabled()

        // The packslip dialog needs the Belgian packslip flag, the Belgium region, a login, the
        // physical packslip profile feature and no earlier showing recorded in preferences.
        val shouldShowPackslipDialog = packslipFeatures.featureToggles.isEnabled(FeatureFlag.PHYSICAL_PACKSLIP_BELGIUM) &&
            packslipFeatures.regionProvider.region() == Region.BELGIUM &&
            packslipFeatures.loginState.isLoggedIn() &&
            packslipFeatures.profileProvider.profile().hasFeature(ProfileFeature.PHYSICAL_PACKSLIP) &&
            !packslipFeatures.preferences.isPackslipDialogShown()
        // The stored flag is compared with != true, so a missing value counts as not yet shown,
        // just as false does.
        val shouldShowActivateDigitalStampsDialog = !digitalFeatures.profileProvider.profile().hasFeature(ProfileFeature.DIGITAL_SAVINGS)
            && digitalFeatures.regionProvider.region() == Region.NETHERLANDS
            && digitalFeatures.storage.get("ACTIVATE_DIGITAL_STAMPS_ALREADY_SHOWN") != true
            && !digitalFeatures.savingsState.hasDigitalStamps()

        // At most one dialog is emitted per call, in the order push activation, packslip, then
        // digital stamps. The next one appears only when a result callback calls this again. Once
        // a dialog is in shownDialogs, its branch is skipped, so the chain moves on to later
        // dialogs.
        when {
            shouldShowPushActivationDialog &&
                OrderCompletedDialog.ResultDialog.PushActivation !in shownDialogs -> {
                dialogEvents.l(OrderCompletedDialog.ResultDialog.PushActivation)
                PageTracker.trackPage("/bevestig-bestelling/push-activation", tracking.eventTracker)
                shownDialogs += OrderCompletedDialog.ResultDialog.PushActivation
            }
            shouldShowPackslipDialog && OrderCompletedDialog.ResultDialog.PhysicalPackslip !in shownDialogs -> {
                dialogEvents.l(OrderCompletedDialog.ResultDialog.PhysicalPackslip)
                shownDialogs += OrderCompletedDialog.ResultDialog.PhysicalPackslip
            }
            shouldShowActivateDigitalStampsDialog && OrderCompletedDialog.ActivateDigitalStamps !in shownDialogs -> {
                dialogEvents.l(OrderCompletedDialog.ActivateDigitalStamps)
                shownDialogs += OrderCompletedDialog.ActivateDigitalStamps
            }
        }
    }

    init {
        // The page view and screen view are tracked before the state is built, so they are
        // recorded even when the error state follows.
        PageTracker.trackPage("/bevestig-bestelling/bedankt", tracking.eventTracker)
        tracking.eventTracker.track(
            ScreenViewEvent(ScreenViewEvent.Screen.THANKS_7, tracking.checkoutState.current())
        )

        try {
            // The arguments are evaluated in order, so createModificationItem runs before
            // createTimeSlotItem can throw, and hasCalendarEvent is never reached when the time
            // slot is null.
            viewState.o(OrderCompletedViewState.Content(
                titleItem = if (isNewOrder) {
                    ResourceText(R.string.order_completed_title_order_confirmed)
                } else {
                    ResourceText(R.string.order_completed_title_order_changed)
                },
                subtitleItem = if (order.paymentKind == 2 && order.dctResult is DctResult.Success) {
                    ResourceText(R.string.order_completed_subtitle_order_confirmed_dct)
                } else {
                    null
                },
                modificationItem = createModificationItem(),
                timeSlotItem = createTimeSlotItem(),
                dataCollectionItem = when {
                    createDctErrorItem() != null -> null
                    order.paymentKind == 2 -> {
                        ResourceText(R.string.order_completed_payment_delivery_dct_text)
                    }
                    order.orderType == FulfillmentType.HOME_DELIVERY -> {
                        ResourceText(R.string.order_completed_payment_delivery_text)
                    }
                    else -> null
                },
                showCalendarOption = hasCalendarEvent(),
                coronaDeliveryState = (coronaPolicy.featureToggles.isEnabled(FeatureFlag.CORONA_ALCOHOL_POLICY_NETHERLANDS) &&
                    coronaPolicy.regionProvider.region() == Region.NETHERLANDS) or
                    (coronaPolicy.featureToggles.isEnabled(FeatureFlag.CORONA_ALCOHOL_POLICY_BELGIUM) &&
                        coronaPolicy.regionProvider.region() == Region.BELGIUM),
                dctError = createDctErrorItem()
            ))
        } catch (exception: TimeSlotNullException) {
            Timber.e(exception)
            // The exception is logged and the error view state replaces the content.
            viewState.o(OrderCompletedViewState.Error)
        }

        // The dialog chain starts even when the error state was posted.
        showNextDialog()
    }
}
