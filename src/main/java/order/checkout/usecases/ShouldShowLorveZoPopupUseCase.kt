package order.checkout.usecases

import app.member.holder.GetMemberUseCase
import app.payment.PaymentTooltipStore
import nl.ah.appie.member.domain.model.SubscriptionModel

/**
 * After an order, a member without push track and trace updates is asked to turn them on, once
 * (the order completed screen stores the answer either way).
 */
class ShouldShowLorveZoPopupUseCase(
    private val getMemberUseCase: GetMemberUseCase,
    private val prefs: PaymentTooltipStore,
) {
    fun shouldShowPopup(): Boolean =
        SubscriptionModel.PUSH_TRACK_AND_TRACE !in getMemberUseCase.getMemberState().subscriptions &&
            !prefs.sharedPreferences.getBoolean("track_and_trace_notification_popup_dismissed", false)
}
