/*
 * Maps a member to the UI state for its next step. Anonymous members get the login prompt. Members
 * with a bonus card are valid only if they also hold the loyalty membership. Everyone else gets
 * the loyalty-enable prompt.
 */
package app.membership

import app.hilt5.MemberErrorFixerUiState
import app.hilt5.MemberValidator
import app.model3.Member2
import nl.ah.appie.member.domain.model.CardTypeModel
import nl.ah.appie.member.domain.model.MembershipModel
import prompts.LoginRegistrationPrompt
import prompts.LoyaltyEnableAltPrompt
import prompts.LoyaltyEnablePrompt
import java.io.Serializable

object MembershipTypeResolver : MemberValidator, Serializable {
    override fun validate(member: Member2): MemberErrorFixerUiState {
        if (member.isAnonymous) {
            return LoginRegistrationPrompt.LOGIN
        }
        val cards = member.cards
        // Only the first bonus card decides the result, and any later cards are never examined; an
        // empty card list falls through to the loyalty-enable prompt.
        for (card in cards) {
            if (card.type == CardTypeModel.BONUS_CARD) {
                return if (!member.hasMembership(MembershipModel.LOYALTY)) {
                    LoyaltyEnableAltPrompt.LOYALTY_ENABLE_ALT
                } else {
                    MemberErrorFixerUiState.Valid
                }
            }
        }
        return LoyaltyEnablePrompt.LOYALTY_ENABLE
    }
}
