/*
 * Maps a snapshot of the member's state to a ProfileType. The member state is read once per call,
 * so every check sees the same snapshot. The branches are checked in order, so an anonymous member
 * with a webshop membership still gets AnonymousProfile. Every branch sets hasSeldeNex from
 * whether the member holds a bonus card.
 */
package app.benefits

import app.lane2.ProfileType
import app.member.holder.GetMemberUseCase
import app.model3.Member2
import nl.ah.appie.member.domain.model.CardTypeModel
import nl.ah.appie.member.domain.model.MembershipModel

class ActivationProgressUseCase(private val getMemberUseCase: GetMemberUseCase) {

    fun computeActivationProgress(): ProfileType {
        val state: Member2 = getMemberUseCase.getMemberState()

        return when {
            // Anonymous is checked before membership, so anonymity wins over a webshop membership.
            state.isAnonymous -> {
                ProfileType.AnonymousProfile(
                    hasSeldeNex = state.hasCardType(CardTypeModel.BONUS_CARD),
                )
            }

            state.hasMembership(MembershipModel.WEBSHOP) -> {
                ProfileType.DeliveryProfile(
                    hasSeldeNex = state.hasCardType(CardTypeModel.BONUS_CARD),
                )
            }

            else -> {
                ProfileType.BasicProfile(
                    hasSeldeNex = state.hasCardType(CardTypeModel.BONUS_CARD),
                )
            }
        }
    }
}
