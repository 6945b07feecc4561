package order.checkout.usecases

import app.member.holder.GetMemberUseCase
import app.payment.PaymentTooltipStore
import nl.ah.appie.member.domain.model.SubscriptionModel

/**
 * Whether the completed step offers the digital packing slip (stood nowhere): a member who still gets the paper one, until
 * the prompt was declined ("digital_packslip_popup_dismissed", which the completed step writes).
 */
internal class ShouldShowPackslipPopupUseCase(
    private val getMemberUseCase: GetMemberUseCase,
    private val checkoutPrefs: PaymentTooltipStore,
) {
    suspend fun shouldShowPopup(): Boolean =
        !checkoutPrefs.sharedPreferences.getBoolean("digital_packslip_popup_dismissed", false) &&
            SubscriptionModel.PHYSICAL_PACKSLIP in getMemberUseCase.getMemberState().subscriptions
}
