/*
 * Runs a debit card enrollment for the EnrollmentData found in saved state and turns the outcome
 * into view state or navigation. startEnrollment sets Loading, calls the repository on the IO
 * dispatcher, and then branches. Pull enrollments always show the success screen, while push
 * enrollments may send the user straight back to the bank through a callback URL from
 * callbackUrlBuilder. Failures either redirect to the bank or post an Error state.
 * activeEnrollmentMode and redirectUrl are shared between these steps and the later startShopping
 * call.
 */
package nl.ah.appie.debitcardtokenization.presentation.enroll.enrollment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.window.layout.e_2
import common.getRequired
import livedata.MutableEventFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import events.AnalyticsRepository
import events.EnrollmentSuccessEvent
import events.ScreenViewEvent
import logging.Logger
import model.EnrollmentResponse
import nl.ah.appie.composed.debitcardtokenization.data.api.EnrollCardException
import nl.ah.appie.framework.network.error.RequestException
import interaction.ButtonClickEvent
import deeplink.DeepLinkState
import tokenization.EnrollmentRepository
import text.CardHint
import text.DisplayText
import tracking.trackScreenView
import com.eldevex.albertheijn.R

open class EnrollmentViewModel(
    private val analytics: AnalyticsRepository,
    private val enrollmentRepository: EnrollmentRepository,
    private val callbackUrlBuilder: e_2,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Set at the start of every startEnrollment call. Because init makes the first call,
     * startShopping and the success helpers can always read it.
     */
    private lateinit var activeEnrollmentMode: DeepLinkState.EnrollmentData
    private val mutableState = MutableLiveData<ViewState>()
    val state: LiveData<ViewState> = mutableState
    private val mutableNavigation = MutableEventFlow<NavigationEvent>()
    val navigation: LiveData<NavigationEvent> = mutableNavigation
    /**
     * Written only by handleEnrollmentResponse; it stays null when the push data had no usable
     * callback URL.
     */
    private var redirectUrl: String? = null

    init {
        startEnrollment(savedStateHandle.getRequired<DeepLinkState.EnrollmentData>("enrollmentData"))
    }

    fun startEnrollment(enrollmentData: DeepLinkState.EnrollmentData) {
        activeEnrollmentMode = enrollmentData
        // Set synchronously with value on the calling thread, while results from the IO coroutine
        // use postValue.
        mutableState.value = ViewState.Loading
        analytics.tracker.track(ScreenViewEvent(activeEnrollmentMode.analyticsValues))
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = enrollmentRepository.enroll(
                    enrollmentData.pushAccountReceipts,
                    enrollmentData.accountIdentifierSuffix
                )
                // Enrollment started is tracked only after enroll returns without throwing.
                analytics.trackEnrollmentStarted(activeEnrollmentMode.analyticsValues)
                when (enrollmentData) {
                    is DeepLinkState.EnrollmentData.PullEnrollment -> {
                        // Pull enrollments ignore any callback data and go straight to the success
                        // screen.
                        notifyEnrollmentSuccess(response.card?.lastDigits)
                    }
                    is DeepLinkState.EnrollmentData.Push -> {
                        handleEnrollmentResponse(enrollmentData, response)
                    }
                }
            } catch (e: EnrollCardException) {
                analytics.trackEnrollmentFailed(enrollmentData.analyticsValues.moduleValue)
                // Only push enrollments carry a callback URL, so a failed pull enrollment always
                // falls through to the Error state.
                val redirectUrl =
                    (enrollmentData as? DeepLinkState.EnrollmentData.Push)?.callbackUrl
                if (redirectUrl != null) {
                    // When the exception has a detail, it replaces the original receipts and is
                    // passed to callbackUrlBuilder.a as a single-item list.
                    val callbackUrl = callbackUrlBuilder.a(
                        redirectUrl,
                        e.detail?.let { listOf(it) } ?: enrollmentData.pushAccountReceipts,
                        e.enrollmentResult,
                        e.reason
                    )
                    // No Error state is posted on this path, so state keeps its Loading value
                    // while navigation takes over.
                    mutableNavigation.postValue(NavigationEvent.ImmediatelyBackToBank(callbackUrl))
                } else {
                    Logger.e(e, "Failed to enroll")
                    mutableState.postValue(ViewState.Error(e))
                }
            } catch (e: RequestException) {
                analytics.trackEnrollmentFailed(enrollmentData.analyticsValues.moduleValue)
                Logger.e(e, "Failed to enroll")
                mutableState.postValue(ViewState.Error(e))
            }
        }
    }

    private fun notifyEnrollmentSuccess(lastDigits: String?) {
        analytics.tracker.track(EnrollmentSuccessEvent(activeEnrollmentMode.analyticsValues))
        mutableState.postValue(
            ViewState.EnrollmentFinished(R.string.enrollment_success_continue, null, createCardHint(lastDigits))
        )
    }

    private fun handleEnrollmentResponse(
        enrollmentData: DeepLinkState.EnrollmentData.Push,
        response: EnrollmentResponse
    ) {
        val callbackUrl = enrollmentData.callbackUrl
        // An empty callback URL is treated like a missing one, so redirectUrl stays null.
        redirectUrl = if (callbackUrl.isNullOrEmpty()) {
            null
        } else {
            callbackUrlBuilder.a(
                callbackUrl,
                listOf(response.pushAccountReceipt),
                response.enrollmentResult,
                response.reason
            )
        }

        // The redirect happens only when the bank asked for a callback and a URL exists; otherwise
        // the success screen is shown.
        if (enrollmentData.callbackRequired && redirectUrl != null) {
            trackScreenView("/dct/push/processing-request/connected-and-redirected", analytics.tracker)
            mutableNavigation.postValue(NavigationEvent.ImmediatelyBackToBank(redirectUrl!!))
        } else {
            val hasCallbackUrl = !redirectUrl.isNullOrEmpty()
            analytics.tracker.track(EnrollmentSuccessEvent(enrollmentData.analyticsValues))
            // Example: callbackRequired false with a callback URL gives "back to bank" as primary
            // and "continue in AH" as secondary; with no URL, only "continue in AH" is shown.
            val primaryButton = if (hasCallbackUrl) {
                R.string.enrollment_success_back_to_bank
            } else {
                R.string.enrollment_success_continue_in_ah
            }
            val secondaryButton = if (hasCallbackUrl) {
                R.string.enrollment_success_continue_in_ah
            } else {
                null
            }
            val cardHint = createCardHint(
                response.card?.lastDigits
            )
            mutableState.postValue(ViewState.EnrollmentFinished(primaryButton, secondaryButton, cardHint))
        }
    }

    fun startShopping() {
        val analyticsValues = activeEnrollmentMode.analyticsValues
        analytics.tracker.track(
            ButtonClickEvent(
                moduleValue = analyticsValues.moduleValue,
                componentName = "start shopping",
                sectionValue = analyticsValues.sectionValue
            )
        )
        // Set with value rather than postValue, so this must be called on the main thread.
        mutableNavigation.value = NavigationEvent.StartShopping
    }

    /**
     * Example: null gives "1234", "123456789" gives "6789", and "12" stays "12"; the result fills
     * the card_hint string resource.
     */
    internal fun createCardHint(hint: String?): CardHint {
        val endString = if (hint == null) {
            "1234"
        } else if (hint.length > 4) {
            hint.takeLast(4)
        } else {
            hint
        }

        return CardHint(R.string.card_hint, mutableListOf(endString))
    }

    /**
     * Loading is set when enrollment starts, and Error on a failed request without a redirect.
     * EnrollmentFinished carries the button string resources, with secondaryButtonRes null when
     * only one button is shown.
     */
    sealed class ViewState {
        object Loading : ViewState()
        data class Error(val exception: Exception) : ViewState()
        data class EnrollmentFinished(
            val primaryButtonRes: Int,
            val secondaryButtonRes: Int?,
            val cardHint: DisplayText
        ) : ViewState()
    }

    sealed class NavigationEvent {
        object StartShopping : NavigationEvent()
        /**
         * url is the callback from callbackUrlBuilder. It is used both for successful push
         * responses with callbackRequired and for failed push enrollments that have a callback
         * URL.
         */
        data class ImmediatelyBackToBank(val url: String) : NavigationEvent()
    }
}
