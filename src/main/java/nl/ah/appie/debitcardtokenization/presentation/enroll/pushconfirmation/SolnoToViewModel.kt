/*
 * Prepares the push enrollment confirmation screen and decides where the flow goes next. On
 * construction it reads the current member from legacyMemberRepository and picks logged-in or
 * anonymous texts for the description, confirm button and terms. It hands the resulting
 * EnrollmentConfirmationViewData to confirmationData and tracks the bank landing screen.
 * continueEnrollment then checks notification permission and member access, and passes one
 * PushEnrollmentEvent to navigationEvents, which the screen observes through
 * navigationEventsLiveData.
 */
package nl.ah.appie.debitcardtokenization.presentation.enroll.pushconfirmation

import android.content.res.Resources
import android.os.Build

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.window.layout.e_2

import access.DestinationAccess

import livedata.MutableEventFlow

import com.eldevex.albertheijn.R

import destinations.ConnectedCardsDestination

import enrollment.PushEnrollmentEvent

import member.LegacyMemberRepository

import screen.ScreenTracker

import shared.PushPermissionChecker
import shared.requireArgument

import tokenization.EnrollmentData

import tracking.trackScreen

open class SolnoToViewModel(
    private val pushPermissionChecker: PushPermissionChecker,
    private val navigator: ScreenTracker,
    resources: Resources,
    private val legacyMemberRepository: LegacyMemberRepository,
    private val windowLayoutTracker: e_2,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    val confirmationData = MutableLiveData<EnrollmentConfirmationViewData>()

    private val navigationEvents = MutableEventFlow<PushEnrollmentEvent>()
    val navigationEventsLiveData: LiveData<PushEnrollmentEvent> = navigationEvents

    /**
     * The saved-state argument must be a PushEnrollment; any other value makes the as cast throw
     * ClassCastException while the view model is being created.
     */
    val enrollmentData = requireArgument(savedStateHandle, "enrollmentData") as EnrollmentData.PushEnrollment

    init {
        // All three texts use the same isAnonymous test. A named member gets the logged-in
        // variants, while an anonymous member gets card_enroll_description, card_enroll_confirm
        // and the login terms text.
        val description: String = when {
            !legacyMemberRepository.currentMember().isAnonymous -> resources.getString(
                R.string.card_enroll_description_logged_in,
                legacyMemberRepository.currentMember().name
            )
            else -> resources.getString(R.string.card_enroll_description)
        }
        val confirmButton: Int = when {
            !legacyMemberRepository.currentMember().isAnonymous -> R.string.card_enroll_confirm_logged_in
            else -> R.string.card_enroll_confirm
        }
        val termsText: Int = when {
            !legacyMemberRepository.currentMember().isAnonymous -> R.string.connected_cards_push_confirm_continue_terms
            else -> R.string.connected_cards_push_confirm_login_terms
        }
        confirmationData.l(
            EnrollmentConfirmationViewData(
                R.string.card_enroll_title, description, R.string.card_enroll_cancel, confirmButton,
                termsText
            )
        )

        trackScreen("/dct/push/bank-landing", navigator.tracker)
    }

    fun continueEnrollment(skipPermissionCheck: Boolean = false) {
        // Notification channels only exist from API 26 on
        val needsPermission = !skipPermissionCheck && if (Build.VERSION.SDK_INT >= 26) {
            !pushPermissionChecker.areNotificationsEnabled(pushPermissionChecker.context) ||
                !pushPermissionChecker.isChannelEnabled(pushPermissionChecker.context)
        } else {
            !pushPermissionChecker.areNotificationsEnabled(pushPermissionChecker.context)
        }
        if (needsPermission) {
            navigationEvents.o(PushEnrollmentEvent.RequestPushPermission)
        } else {
            // If the member cannot access the connected cards destination, navigator.close() runs
            // before the Login event carrying that destination is passed on; an accessible
            // destination yields Proceed without closing anything.
            val destination = ConnectedCardsDestination
            val nextScreen = when {
                DestinationAccess.isAccessible(destination, (legacyMemberRepository.currentMember())) -> {
                    PushEnrollmentEvent.Proceed
                }
                else -> {
                    navigator.close()
                    PushEnrollmentEvent.Login(destination)
                }
            }
            navigationEvents.o(nextScreen)
        }
    }

    data class EnrollmentConfirmationViewData(
        val title: Int,
        val description: String,
        val cancelButton: Int,
        val confirmButton: Int,
        val termsText: Int,
    )

}
