/*
 * Drives the order confirmation screen. On creation it reads the completed order from saved state,
 * loads article data and the pay-at-delivery type on a background dispatcher, maps them into view
 * data and publishes a Content state through uiState. The screen later calls startPopupFlow to
 * fill a queue of settings popups, and they are posted one at a time on settingsPromptQueue. Each
 * popup result handler stores a flag or starts an action, then asks for the next popup. Snackbar
 * messages and the payment-method tip are applied by copying the current Content state, so they
 * have no effect while the state is still Loading.
 */
package app.order.completed

import com.eldevex.albertheijn.R

import android.content.Intent
import androidx.core.content.edit
import checkout2.CheckOutAction
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.helpers.getRequired
import app.checkout.analytics.CheckoutAnalyticsTracker
import app.checkout.payment.OrderCompleted
import app.checkout.payment.PaymentMethodType
import app.checkout.viewdata.DialogPopupTag
import app.checkout.viewdata.FeedbackData
import app.checkout.viewdata.PaymentMethodTipMapper
import app.checkout.viewdata.PaymentMethodTags
import app.checkout.viewdata.ViewDataFactory
import app.checkout.viewdata.ViewState
import kotlinx.coroutines.Dispatchers
import app.payment.PaymentTooltipStore
import app.label.text.ResourceString
import nl.ah.appie.member.domain.model.SubscriptionModel
import app.member.holder.GetMemberUseCase
import app.member.holder.MemberOffersHolder
import app.member.holder.MemberStateHolder
import app.messaging.DialogAction
import app.settings.SnackbarData
import logging.Logger as Logger2
import app.util.flow.SingleLiveEventFlow
import app.util.flow.asFlow
import app.analytics8.DefaultScreenViewProvider
import app.analytics8.ScreenViewProvider
import app.tracking6.EventTracker
import app.notifications.NotificationPermission
import app.notifications.NotificationPermissionChecker
import app.navigation.NavigationRequest
import result.Result2
import order.checkout.usecases.GetTipsCmsResourceBundleUseCase
import order.checkout.usecases.GetSynoVexBelowMovMessageUseCase
import order.checkout.usecases.GetPayAtDeliveryTypeUseCase
import order.checkout.usecases.GetRecentPaymentMethodsUseCase
import order.checkout.usecases.GetStaticMovUseCase
import order.checkout.usecases.GetSubmittedOrderDestinationsUseCase
import payment.model.PaymentMethod
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Screen view tracking is delegated to a DefaultScreenViewProvider that reports the thank-you
 * route, and permission checks are delegated to the injected NotificationPermissionChecker, which
 * is also exposed as a public property.
 */
internal class OrderCompletedViewModel(
    private val analyticsManager: CheckoutAnalyticsTracker,
    private val prefs: PaymentTooltipStore,
    savedStateHandle: SavedStateHandle,
    val calendarUtil: CalendarIntentFactory,
    val addSubscriptionUseCase: MemberStateHolder,
    val notificationPermissionDelegate: NotificationPermissionChecker,
    val removeSubscriptionUseCase: MemberOffersHolder,
    private val getSubmittedOrderDestinationsUseCase: GetSubmittedOrderDestinationsUseCase,
    private val orderCompletedViewDataMapper: ViewDataFactory,
    eventTracker: EventTracker,
    private val getSynoVexBelowMovMessageUseCase: GetSynoVexBelowMovMessageUseCase,
    private val getStaticMovUseCase: GetStaticMovUseCase,
    private val getPayAtDeliveryTypeUseCase: GetPayAtDeliveryTypeUseCase,
    private val getMemberUseCase: GetMemberUseCase,
    private val getCmsResourceBundle: GetTipsCmsResourceBundleUseCase,
    private val getRecentPaymentMethodsUseCase: GetRecentPaymentMethodsUseCase,

    ) : ViewModel(),
    ScreenViewProvider by DefaultScreenViewProvider(
        screenViewEventProvider = { NavigationRequest("/bevestig-bestelling/bedankt") },
        eventTracker = eventTracker,
    ),
    NotificationPermission by notificationPermissionDelegate {

    val _popupQueue = SingleLiveEventFlow<CheckOutAction>()
    val popupQueue = _popupQueue.asFlow()

    /** Event queue para los popups de configuración/notificaciones */
    val _settingsPromptQueue = SingleLiveEventFlow<DialogPopupTag>()
    val settingsPromptQueue = _settingsPromptQueue.asFlow()

    /**
     * Cola interna con los popups de configuración pendientes de mostrar.
     */
    private val pendingPopups = ArrayDeque<DialogPopupTag>()

    val _packslipPopupQueue = SingleLiveEventFlow<Intent>()
    val packslipPopupQueue = _packslipPopupQueue.asFlow()

    // Starts as Loading and becomes Content only when the init coroutine finishes mapping, so the
    // snackbar and tip helpers before that point leave the state untouched.
    val _uiState = MutableStateFlow<ViewState>(ViewState.Loading)
    val uiState = _uiState.asStateFlow()

    // Declared above init, so it is assigned before the init coroutine reads it; the key must be
    // present in saved state when the view model is built.
    val orderCompleted: OrderCompleted = savedStateHandle.getRequired("ARG_ORDER_COMPLETED")

    init {
        // Dispatchers.Default keeps the use-case calls and the mapping off the main thread;
        // MutableStateFlow accepts the final value write from any thread.
        viewModelScope.launch(Dispatchers.Default) {
            val articlesResult = loadArticles()
            // True for any delivery date that is not DeliveryDate.MultipleDates; for example, a
            // single date gives true.
            val isNotMultipleDates = orderCompleted.deliveryDate.let {
                it !is DeliveryDate.MultipleDates
            }
            val payAtDeliveryType = getPayAtDeliveryTypeUseCase.getPayAtDeliveryType()

            // getSynoVexBelowMovFlow receives a bound reference to the use-case property rather
            // than a computed message, which leaves it to the mapper to decide whether to read it.
            val viewData = orderCompletedViewDataMapper.map(
                OrderCompletedRequest(
                    orderCompleted = orderCompleted,
                    articlesResult = articlesResult,
                    isNotMultipleDates = isNotMultipleDates,
                    payAtDeliveryType = payAtDeliveryType,
                    getSynoVexBelowMovFlow = ::getSynoVexBelowMovMessageUseCase,
                ),
            )

            // The mapper's feedback fills the extra slot, and showPaymentMethodTip later
            // overwrites that same slot; the snackbar starts empty.
            _uiState.value = ViewState.Content(
                title = viewData.title,
                payment = viewData.payment,
                steps = viewData.steps,
                extra = viewData.feedback,
                snackBarMessageViewData = null,
            )
        }
    }

    // Articles depend on the static MOV value. On success the mapper's getArticleResult extension
    // turns it into the article map, and a failure is passed on unchanged, so the mapper always
    // receives a Result, either success or failure.
    private suspend fun loadArticles(): Result<Map<String, Article>> {
        return getStaticMovUseCase().fold(
            onSuccess = { staticMov ->
                with(orderCompletedViewDataMapper) { orderCompleted.getArticleResult(staticMov) }
            },
            onFailure = { Result.failure(it) },
        )
    }

    fun showGenericError() {
        (_uiState.value as? ViewState.Content)?.let { content ->
            _uiState.update {
                // The new state is copied from the Content read before update, not from the lambda
                // argument, and replaces only the snackbar.
                content.copy(
                    snackBarMessageViewData = SnackbarData.Failure(message = ResourceString(R.string.generic_error_message)),
                )
            }
        }
    }

    /**
     * Muestra el recurso de texto indicado como snackbar.
     *
     * @param messageResId ID del recurso de string a mostrar
     */
    fun showErrorMessage(messageResId: Int) {
        (_uiState.value as? ViewState.Content)?.let { content ->
            _uiState.update {
                // The message is wrapped as SnackbarData.Success, which is how
                // removePhysicalPackslip reports a completed removal.
                content.copy(
                    snackBarMessageViewData = SnackbarData.Success(message = ResourceString(messageResId)),
                )
            }
        }
    }

    private suspend fun showPaymentMethodTip(cmsBundleDeferred: Deferred<Map<String, String>>) {
        // update may rerun its lambda if another write lands first, so the pay-at-delivery lookup
        // and the await can run more than once; the awaited bundle returns the same map each time.
        _uiState.update { currentState ->
            val paymentMethod = orderCompleted.paymentMethod
            val payAtDeliveryType = getPayAtDeliveryTypeUseCase.getPayAtDeliveryType()
            val descriptions = cmsBundleDeferred.await()
            when (currentState) {
                is ViewState.Content -> {
                    // The payment method picks the tag set, and pay at delivery is split further
                    // by its type. For example, PAY_AT_DELIVERY with INVOICE resolves invoiceTags,
                    // and any other pay-at-delivery type or any unlisted method yields null.
                    val feedbackDescription = when (paymentMethod) {
                        PaymentMethod.IDEAL -> PaymentMethodTipMapper().resolveDescription(
                            descriptions,
                            PaymentMethodTags.idealTags,
                        )
                        PaymentMethod.DCT -> PaymentMethodTipMapper().resolveDescription(
                            descriptions,
                            PaymentMethodTags.dctTags,
                        )
                        PaymentMethod.BANCONTACT -> PaymentMethodTipMapper().resolveDescription(
                            descriptions,
                            PaymentMethodTags.bancontactTags,
                        )
                        PaymentMethod.PAY_AT_DELIVERY -> when (payAtDeliveryType) {
                            PaymentMethodType.DIRECT_DEBIT -> PaymentMethodTipMapper().resolveDescription(
                                descriptions,
                                PaymentMethodTags.directDebitTags,
                            )
                            PaymentMethodType.INVOICE -> PaymentMethodTipMapper().resolveDescription(
                                descriptions,
                                PaymentMethodTags.invoiceTags,
                            )
                            else -> null
                        }
                        else -> null
                    }
                    // A null description produces null feedback, which clears whatever extra
                    // feedback init had placed in the state.
                    val feedback = feedbackDescription?.let {
                        FeedbackData.TipFeedback(
                            title = ResourceString(R.string.feedback_general_ideal_header),
                            body = it,
                        )
                    }
                    // Only the Content branch changes state; Loading or other states are returned
                    // as they are.
                    currentState.copy(
                        extra = feedback,
                    )
                }
                else -> currentState
            }
        }
    }

    fun onDigitalPackslipPopupResult(accepted: Boolean) {
        // Acceptance launches the removal without waiting for it and does not store the dismissal
        // flag. Either way the next popup is requested at once, so a later snackbar can arrive
        // while the next popup is showing.
        if (accepted) {
            // Usuario acepta eliminar el packslip físico
            viewModelScope.launch {
                removePhysicalPackslip()
            }
        } else {
            // Usuario rechaza, marcar como descartado
            prefs.sharedPreferences.edit {
                putBoolean("digital_packslip_popup_dismissed", true)
            }
        }
        showSettingsPopupsIfNeeded()
    }

    fun onSettingsPopupAction(action: String?) {
        // Only the LorveZoTag action is reported, as a Close; any other tag or a null action just
        // advances the queue.
        if (action == DialogPopupTag.PopupWithTextsTag.LorveZoTag.tag) {
            analyticsManager.memberAcceptedRejected(DialogAction.Close)
        }
        showSettingsPopupsIfNeeded()
    }

    /**
     * Maneja la acción del usuario tras ver el popup de push notifications para Track & Trace.
     *
     * Si el usuario acepta, registra el evento y lanza la activación de las notificaciones.
     * En ambos casos marca el popup como descartado y continúa con el siguiente popup de configuración.
     *
     * @param accepted Indica si el usuario aceptó activar las notificaciones push.
     */
    fun onLorveZoNotificationPopupResult(accepted: Boolean) {
        if (accepted) {
            analyticsManager.memberAcceptedRejected(DialogAction.Accept)
            // The enabler receives this view model, which lets it reach
            // onEnablePushNotificationsStarted and the delegated permission check.
            viewModelScope.launch {
                PushNotificationsEnabler(this@OrderCompletedViewModel)()
            }
        }

        prefs.sharedPreferences.edit {
            putBoolean("track_and_trace_notification_popup_dismissed", true)
        }

        showSettingsPopupsIfNeeded()
    }

    /** Enabling push asks for the notification permission where the system needs it (PushNotificationsEnabler). */
    fun onEnablePushNotificationsStarted() = checkPermission()

    /**
     * Muestra el siguiente popup de la cola de configuración, si hay alguno.
     */
    fun showSettingsPopupsIfNeeded() {
        // Takes at most one popup per call, and an empty queue posts nothing. Every access to
        // pendingPopups runs in viewModelScope coroutines started without a dispatcher argument,
        // so all of them use the same main dispatcher; ArrayDeque has no locking of its own.
        viewModelScope.launch {
            pendingPopups.removeFirstOrNull()?.let { popup ->
                _settingsPromptQueue.post(popup)
                // Besides posting the popup, the push-activation popup records its own screen view
                // route.
                if (popup is DialogPopupTag.PopupWithTextsTag.LorveZoTag) {
                    analyticsManager.eventTracker.track(
                        NavigationRequest(
                            screenName = "/bevestig-bestelling/push-activation",
                        ),
                    )
                }
            }
        }
    }

    private suspend fun removePhysicalPackslip() {
        val result = removeSubscriptionUseCase.removeSubscription(
            SubscriptionModel.PHYSICAL_PACKSLIP,
        )
        // A Failure is logged and shown as the generic error snackbar, and every other result
        // shows the removal confirmation.
        when (result) {
            is Result2.Failure -> {
                Logger2.error(Exception("Failed to remove PHYSICAL_PACKSLIP subscription from order completed page"))
                showGenericError()
            }
            else -> showErrorMessage(R.string.update_member_removed_physical_packslip)
        }
    }

    fun startPopupFlow() {
        viewModelScope.launch {
            // The destinations are appended, so calling this twice enqueues them twice. Only the
            // first one is shown here, and the rest wait for the result handlers to ask for them.
            pendingPopups.addAll(getSubmittedOrderDestinationsUseCase.getSubmittedOrderDestinations())
            showSettingsPopupsIfNeeded()
        }
    }

    fun onOblanorFinished() {
        viewModelScope.launch {
            // The CMS bundle fetch starts concurrently with the preference write, and
            // showPaymentMethodTip suspends on it only when it builds the tip.
            val cmsBundleDeferred = async { getCmsResourceBundle.getTipsCmsResourceBundle() }

            prefs.sharedPreferences.edit {
                // The stored count is set to 3 before the tip is shown, whatever value it held
                // before.
                putInt("ideal_checkout_count", 3)
            }
            showPaymentMethodTip(cmsBundleDeferred)
        }
    }
}
