package order.checkout.usecases

import app.member.holder.GetMemberUseCase
import app.payment.PaymentTooltipStore
import nl.ah.appie.member.domain.model.SubscriptionModel

/**
 * Whether the completed step offers track-and-trace by push notification (stood nowhere): a signed-in member without it, until
 * the prompt was answered ("track_and_trace_notification_popup_dismissed", which the completed step writes).
 */
internal class ShouldShowLorveZoPopupUseCase(
    private val getMemberUseCase: GetMemberUseCase,
    private val checkoutPrefs: PaymentTooltipStore,
) {
    suspend fun shouldShowPopup(): Boolean {
        val member = getMemberUseCase.getMemberState()
        return member.isLoggedIn() &&
            !checkoutPrefs.sharedPreferences.getBoolean("track_and_trace_notification_popup_dismissed", false) &&
            SubscriptionModel.PUSH_TRACK_AND_TRACE !in member.subscriptions
    }
}
