package chatweb

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.customerservice.ConsentPreferences
import app.customerservice.SessionPreferences
import app.member.holder.GetMemberUseCase
import app.member.holder.IsMemberLoggedInUseCase
import app.member.holder.MemberStateHolder
import kotlinx.coroutines.launch
import logging.Logger
import nl.ah.appie.member.domain.model.SubscriptionModel
import result.Result2

/** The chat screen's push notifications opt-in: whether to offer it, and the member's yes. */
class ChatViewModel(
    private val addSubscriptionUseCase: MemberStateHolder,
    private val getMember: GetMemberUseCase,
    private val hasDismissedNotificationPopup: SessionPreferences,
    private val dismissNotificationPopup: ConsentPreferences,
    private val isMemberLoggedIn: IsMemberLoggedInUseCase,
) : ViewModel() {

    /** Offered to a logged-in member who has not dismissed it and lacks the chat's push subscription. */
    fun canRequestPushNewChatCustomerServiceNotification(): Boolean =
        isMemberLoggedIn.isMemberLoggedIn() &&
            !hasDismissedNotificationPopup.isNotificationDialogDismissed &&
            SubscriptionModel.PUSH_NEW_CHAT_CUSTOMER_SERVICE !in getMember.getMemberState().subscriptions

    /** Records the answer, so the prompt is not offered again, and subscribes the member to the chat's pushes. */
    fun positiveButtonClicked() {
        dismissNotificationPopup.markNotificationPopupAsDismissed()
        viewModelScope.launch {
            val result = addSubscriptionUseCase(SubscriptionModel.PUSH_NEW_CHAT_CUSTOMER_SERVICE)
            if (result is Result2.Failure) {
                Logger.e(
                    Exception("Unable to add PUSH_NEW_CHAT_CUSTOMER_SERVICE subscription to member"),
                    "push subscription failed: %s", result.error,
                )
            }
        }
    }
}
