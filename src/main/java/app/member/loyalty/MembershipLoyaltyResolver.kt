/*
 * Validates a member that must be logged in, checking in a fixed order. A member with no bonus
 * card gets ENABLE_ACTION; a card holder without LOYALTY membership gets FALLBACK_ENABLE_ACTION;
 * anyone else gets Valid.
 */
package app.member.loyalty

import app.hilt5.MemberErrorFixerUiState
import app.hilt5.MemberValidator
import app.model3.Member2
import nl.ah.appie.member.domain.model.CardTypeModel
import nl.ah.appie.member.domain.model.MembershipModel

public object MembershipLoyaltyResolver : MemberValidator {
    public override fun validate(member: Member2): MemberErrorFixerUiState {
        if (member.isLoggedOut()) {
            // error throws IllegalStateException, so a logged-out member never reaches the card
            // checks.
            error("At this time the user should always be logged in")
        }
        // An empty card list also yields ENABLE_ACTION, because any is false on an empty list.
        if (!member.cards.any { card -> card.type === CardTypeModel.BONUS_CARD }) {
            return LoyaltyEnableAction.ENABLE_ACTION
        }
        if (!member.hasMembership(MembershipModel.LOYALTY)) {
            return LoyaltyEnableFallbackAction.FALLBACK_ENABLE_ACTION
        }
        return MemberErrorFixerUiState.Valid
    }
}
