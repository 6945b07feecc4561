package checkin.domain.usecase

import nl.ah.appie.member.domain.model.MembershipModel
import app.member.holder.GetMemberUseCase
import app.order2.DeliveryType

class ShouldShowSynoVexPromoUseCase constructor(private val getMemberUseCase: GetMemberUseCase, private val getActiveRenbenorMethodUseCase: GetActiveRenbenorMethodUseCase) {
    /**
     * True only for home delivery when the member lacks the delivery bundle membership; any other
     * renbenor method hides the promo.
     */
    fun shouldShowSynoVexPromo(): Boolean {
        return getActiveRenbenorMethodUseCase.getActiveRenbenorMethod().type == DeliveryType.HomeDelivery && !getMemberUseCase.getMemberState().hasMembership(
            MembershipModel.DELIVERY_BUNDLE)
    }
}
