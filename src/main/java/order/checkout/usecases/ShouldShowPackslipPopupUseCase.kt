package order.checkout.usecases

import app.member.holder.GetMemberUseCase
import app.payment.PaymentTooltipStore
import nl.ah.appie.member.domain.model.SubscriptionModel

/**
 * After an order, a member who still gets a paper packing slip is offered to drop it, until they
 * decline once (the order completed screen stores the dismissal).
 */
class ShouldShowPackslipPopupUseCase(
    private val getMemberUseCase: GetMemberUseCase,
    private val prefs: PaymentTooltipStore,
) {
    fun shouldShowPopup(): Boolean =
        SubscriptionModel.PHYSICAL_PACKSLIP in getMemberUseCase.getMemberState().subscriptions &&
            !prefs.sharedPreferences.getBoolean("digital_packslip_popup_dismissed", false)
}
