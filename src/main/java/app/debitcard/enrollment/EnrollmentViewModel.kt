/*
 * Runs debit-card enrollment from the opt-in result saved under "enrollmentData" and turns the
 * outcome into screen state and navigation. Construction reads that result and calls
 * startEnrollment, which shows Loading, logs the request and calls the enrollment use case on a
 * background coroutine. Success and AlreadyConnected go to handleSuccessfulEnrollment for Push
 * opt-ins or startPullFlow for Pull. Failures return to the bank, close the checkout flow or show
 * Error. The stored opt-in result and any built callback url are shared state that the retry and
 * button handlers read later.
 */
package app.debitcard.enrollment

import com.eldevex.albertheijn.R

import analytics9.DctEvents
import androidx.annotation.StringRes
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import app.debitcard.tokenization.PushResultUrlBuilder
import app.helpers.getRequired
import app.label.text.ResourceString
import app.label.text.UiText
import logging.Logger as Logger2
import app.optin2.AccountOptIn
import app.payment.checkout.EnrollDctCardUseCase
import app.util.flow.SingleLiveEventFlow
import app.util.flow.asFlow
import app.util.result.ApiError
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import payment.model.EnrollmentResponseModel
import payment.model.EnrollmentResult

class EnrollmentViewModel(
    private val eventTracker: DctEvents,
    private val enrollDctCardUseCase: EnrollDctCardUseCase,
    private val createBankCallbackUrlUseCase: PushResultUrlBuilder,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Starts as Loading and is reset to Loading on every attempt, so a retry hides the previous
     * Error or finished screen.
     */
    private val viewStateMutable = MutableStateFlow<ViewState>(ViewState.Loading)
    val viewState = viewStateMutable.asStateFlow()

    /**
     * Navigation events are posted here from the enrollment coroutines and the button handlers,
     * and the UI collects them through events.
     */
    private val eventsMutable = SingleLiveEventFlow<NavigationEvent>()
    val events = eventsMutable.asFlow()

    /**
     * Only handleSuccessfulEnrollment writes this; onPrimaryButtonClicked reads it to choose
     * between going back to the bank and starting shopping.
     */
    private var callbackUrl: String? = null
    /**
     * Assigned at the start of every startEnrollment call, and init makes that call, so the retry,
     * button and pull-flow code always find it set.
     */
    private lateinit var activeEnrollmentMode: AccountOptIn.OptInResult

    init {
        val enrollmentData = savedStateHandle.getRequired<AccountOptIn.OptInResult>("enrollmentData")
        startEnrollment(enrollmentData)
    }

    private fun startEnrollment(optInResult: AccountOptIn.OptInResult) {
        activeEnrollmentMode = optInResult

        viewStateMutable.value = ViewState.Loading

        eventTracker.processingRequest(activeEnrollmentMode.analyticsValues)

        // The use case's right side is treated as success and its left side as a failure result,
        // and each is routed by the opt-in type.
        viewModelScope.launch(Dispatchers.Default) {
            enrollDctCardUseCase(optInResult.pushAccountReceipts, optInResult.accountIdentifierSuffix).onRight { result ->
                when (optInResult) {
                    is AccountOptIn.OptInResult.Pull -> {
                        startPullFlow(R.string.card_connected, result.card?.cardAlias)
                    }

                    is AccountOptIn.OptInResult.Push -> {
                        handleSuccessfulEnrollment(optInResult, result, R.string.card_connected)
                    }
                }
            }.onLeft { result ->
                val anonymousCallbackUrlSnapshot = (optInResult as? AccountOptIn.OptInResult.Push)?.callbackUrl

                if (optInResult is AccountOptIn.OptInResult.Push && anonymousCallbackUrlSnapshot != null) {
                    eventTracker.errorRequest(optInResult.analyticsValues.category)
                    val bankCallbackUrl = createBankCallbackUrlUseCase.buildPushResultUrl(
                        anonymousCallbackUrlSnapshot,
                        result.resultCode,
                        null,
                        optInResult.pushAccountReceipts
                    )

                    eventsMutable.post(NavigationEvent.ImmediatelyBackToBank(bankCallbackUrl))
                } else when (result) {
                    is EnrollmentResult.AlreadyConnected -> handleRedirectResult(result, optInResult)
                    else -> {
                        // Every failure except AlreadyConnected lands here, unless the Push branch
                        // above already handled it.
                        eventTracker.errorRequest(optInResult.analyticsValues.category)

                        when (result) {
                            is EnrollmentResult.Rejected -> {
                                Logger2.d(buildLogTag(optInResult, "enroll rejected enrollmentResult"))
                            }
                            is EnrollmentResult.Generic -> {
                                Logger2.d(buildLogTag(optInResult, "enroll failed statusCode"))
                            }
                            else -> {
                                Logger2.d(buildLogTag(optInResult, "enroll started by anonymous user"))
                            }
                        }

                        // Checkout enrollments close instead of showing an error. Elsewhere only
                        // Generic carries a request error; Rejected and other results show
                        // ApiError.UnknownError.
                        if (activeEnrollmentMode.isEnrollmentOnCheckout) {
                            eventsMutable.post(NavigationEvent.CloseAfterEnrollmentErrorAtCheckout)
                        } else {
                            val apiError = (result as? EnrollmentResult.Generic)
                                ?.requestError
                                ?: ApiError.UnknownError

                            viewModelScope.launch {
                                viewStateMutable.emit(ViewState.Error(apiError))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * AlreadyConnected counts as success: Pull finishes directly, while Push reuses the success
     * path with an "already connected" title.
     */
    private fun handleRedirectResult(
        result: EnrollmentResult.AlreadyConnected,
        optInResult: AccountOptIn.OptInResult
    ) {
        if (optInResult is AccountOptIn.OptInResult.Pull) {
            startPullFlow(R.string.already_connected, null)
        } else if (optInResult is AccountOptIn.OptInResult.Push) {
            // Without a push account receipt the response stays null, so
            // handleSuccessfulEnrollment builds no callback url.
            val resp = result.pushAccountReceipt?.let {
                EnrollmentResponseModel(
                    enrollmentResult = result.enrollmentResult,
                    externalTokenReference = result.externalTokenReference,
                    pushAccountReceipt = it,
                    card = null
                )
            }

            handleSuccessfulEnrollment(optInResult, resp, R.string.already_connected)
        }
    }

    private fun handleSuccessfulEnrollment(
        optInResult: AccountOptIn.OptInResult.Push,
        response: EnrollmentResponseModel?,
        @StringRes titleId: Int
    ) {
        // The url needs both a non-empty base url from the opt-in and a response, because the
        // response supplies the result, token reference and receipt.
        callbackUrl = if (optInResult.callbackUrl.isNullOrEmpty() || response == null) {
            null
        } else {
            createBankCallbackUrlUseCase.buildPushResultUrl(
                baseUrl = optInResult.callbackUrl,
                enrollmentResult = response.enrollmentResult,
                suffix = response.externalTokenReference,
                pushAccountReceipts = listOf(response.pushAccountReceipt),
            )
        }

        // When the bank requires the callback, the user is sent back at once and no finished
        // screen is shown.
        if (optInResult.callbackRequired && callbackUrl != null) {
            eventTracker.immediateRedirectToBankApp()
            eventsMutable.post(NavigationEvent.ImmediatelyBackToBank(callbackUrl.orEmpty()))
        } else {
            // Example: callback not required but a url was built, so redirectRequired is true. The
            // primary button reads "redirect", the finished button becomes secondary, and a
            // primary click posts ImmediatelyBackToBank.
            val redirectRequired = !callbackUrl.isNullOrEmpty()

            eventTracker.trackConnected(optInResult.analyticsValues)

            if (optInResult.isEnrollmentOnCheckout) {
                eventsMutable.post(NavigationEvent.RedirectToCheckout)
            } else {
                viewModelScope.launch {
                    val secondaryActionTextId = R.string.enrollment_finished_button.takeIf { redirectRequired }

                    val primaryActionTextId = if (redirectRequired) {
                        R.string.enrollment_finished_redirect_button
                    } else {
                        R.string.enrollment_finished_button
                    }

                    viewStateMutable.emit(
                        ViewState.EnrollmentFinished(
                            title = titleId,
                            primaryButtonRes = primaryActionTextId,
                            secondaryButtonRes = secondaryActionTextId,
                            cardAlias = buildErrorText(response?.card?.cardAlias)
                        )
                    )
                }
            }
        }
    }

    /**
     * Reads analytics and the checkout flag from activeEnrollmentMode, which startEnrollment set
     * from the same opt-in.
     */
    private fun startPullFlow(@StringRes title: Int, cardAlias: String?) {
        eventTracker.trackConnected(activeEnrollmentMode.analyticsValues)

        if (activeEnrollmentMode.isEnrollmentOnCheckout) {
            eventsMutable.post(NavigationEvent.RedirectToCheckout)
        } else viewModelScope.launch {
            viewStateMutable.emit(
                ViewState.EnrollmentFinished(
                    title = title,
                    primaryButtonRes = R.string.enrollment_pull_finished_button,
                    secondaryButtonRes = null,
                    cardAlias = buildErrorText(cardAlias)
                )
            )
        }
    }

    /**
     * the result screen's (app/ui3/ResultHost) error retry runs the enrollment again, and
     * its primary button goes back to the bank when the finished enrollment built a callback url, else starts shopping.
     */
    fun retryEnrollment() = startEnrollment(activeEnrollmentMode)

    /**
     * With no stored url, whether null or empty, this behaves exactly like startShopping.
     */
    fun onPrimaryButtonClicked() {
        val url = callbackUrl
        if (url.isNullOrEmpty()) startShopping() else eventsMutable.post(NavigationEvent.ImmediatelyBackToBank(url))
    }

    /**
     * Logs start-shopping analytics for the current opt-in, then closes the enrollment flow.
     */
    fun startShopping() {
        eventTracker.trackStartShopping(activeEnrollmentMode.analyticsValues)

        eventsMutable.post(NavigationEvent.CloseEnrollment)
    }

    /**
     * Loading is the initial and per-attempt state, Error holds the request error for retry, and
     * EnrollmentFinished carries string resources for the title and buttons.
     */
    sealed interface ViewState {

        data object Loading : ViewState

        data class Error(
            val requestError: ApiError
        ) : ViewState

        data class EnrollmentFinished(
            @StringRes val title: Int,
            @StringRes val primaryButtonRes: Int,
            @StringRes val secondaryButtonRes: Int?,
            val cardAlias: UiText
        ) : ViewState
    }

    /**
     * Checkout enrollments end with RedirectToCheckout on success or
     * CloseAfterEnrollmentErrorAtCheckout on failure. ImmediatelyBackToBank carries the built bank
     * url.
     */
    sealed interface NavigationEvent {

        data object CloseEnrollment : NavigationEvent

        data class ImmediatelyBackToBank(val url: String) : NavigationEvent

        data object CloseAfterEnrollmentErrorAtCheckout : NavigationEvent

        data object RedirectToCheckout : NavigationEvent
    }

    private companion object {

        /**
         * Wraps the alias as the argument of connected_card_title. For example "ABCD5678" becomes
         * "5678", and "12" is kept as "12".
         */
        private fun buildErrorText(cardAlias: String?): UiText {
            // Only the last four characters of the alias are shown
            val alias = when {
                cardAlias == null -> "1234"
                cardAlias.length > 4 -> cardAlias.takeLast(4)
                else -> cardAlias
            }

            return ResourceString(R.string.connected_card_title, listOf(alias))
        }

        /**
         * Prefixes log messages by entry point. For example a checkout enrollment with "enroll
         * failed statusCode" becomes "Checkout DCT enroll failed statusCode".
         */
        private fun buildLogTag(optInResult: AccountOptIn.OptInResult, message: String) = when {
            optInResult.isEnrollmentOnCheckout -> "Checkout DCT $message"
            else -> "Profile DCT $message"
        }
    }
}
