/*
 * Reads the price-sorting promo flag and delivery-bundle membership once, at construction, so
 * later changes are not seen by an existing instance.
 */
package app.slotdisplay

import app.member.holder.GetMemberUseCase
import checkin.domain.usecase.ShouldShowSynoVexPromoUseCase
import nl.ah.appie.member.domain.model.MembershipModel

class SlotPriceFormatter(
    getMemberUseCase: GetMemberUseCase,
    shouldShowSortingByPriceUseCase: ShouldShowSynoVexPromoUseCase,
) {
    internal val shouldShowSortingByPrice = shouldShowSortingByPriceUseCase.shouldShowSynoVexPromo()
    internal val hasSynoVex = getMemberUseCase.getMemberState().hasMembership(MembershipModel.DELIVERY_BUNDLE)

}
