/*
 * Serializable MemberValidator that maps a member to the error-fixer UI state to show.
 */
package app.loyalty.actions

import app.hilt5.MemberErrorFixerUiState
import app.hilt5.MemberValidator
import app.model3.Member2
import java.io.Serializable
import nl.ah.appie.member.domain.model.CardTypeModel
import nl.ah.appie.member.domain.model.MembershipModel

class MembershipActionResolver : MemberValidator, Serializable {
    override fun validate(member: Member2): MemberErrorFixerUiState {
        // Checks run top to bottom and the first match wins. For example, an anonymous member gets
        // LoginAction even if it is also empty or has no card, and Valid comes back only when
        // every check passes.
        return when {
            member.isAnonymous -> LoginAction
            member.isEmpty() -> EmptyAction
            !member.hasCardType(CardTypeModel.BONUS_CARD) -> EnableLoyaltyPromptAction
            !member.hasMembership(MembershipModel.LOYALTY) -> EnableLoyaltyAction
            else -> MemberErrorFixerUiState.Valid
        }
    }
}
