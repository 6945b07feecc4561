package app.member.card

import app.member.holder.GetMemberUseCase
import app.tracking6.EventTracker
import nl.ah.appie.member.domain.model.CardTypeModel
import nl.ah.appie.member.domain.model.MembershipModel

/**
 * Holds the tracker and member lookup.
 */
class CardEventHandler(
    val eventTracker: EventTracker,
    private val getMemberUseCase: GetMemberUseCase,
) {
    /** A loyalty card was added (app.checkout.MultiActionFunction kind 1); personal when the member holds the loyalty membership. */
    fun trackCardAdded() {
        eventTracker.track(
            CardAddedEvent(CardTypeModel.BONUS_CARD, getMemberUseCase.getMemberState().hasMembership(MembershipModel.LOYALTY))
        )
    }
}
