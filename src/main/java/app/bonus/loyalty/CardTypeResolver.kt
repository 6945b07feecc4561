/*
 * Picks the error state for a member's first unmet loyalty condition, or Valid when none applies;
 * the when checks run top to bottom and the first match wins.
 */
package app.bonus.loyalty

import app.hilt5.MemberErrorFixerUiState
import app.hilt5.MemberValidator
import app.model3.Member2
import java.io.Serializable
import nl.ah.appie.member.domain.model.CardTypeModel
import nl.ah.appie.member.domain.model.MembershipModel

object CardTypeResolver : MemberValidator, Serializable {

    override fun validate(member: Member2): MemberErrorFixerUiState {
        return when {
            // A pending registration outranks the card type and membership checks.
            member.isLoyaltyRegistrationPending ->
                RegisterLoyaltyAction.state

            !member.hasCardType(CardTypeModel.BONUS_CARD) ->
                EnableLoyaltyFallbackAction.state

            !member.hasMembership(MembershipModel.LOYALTY) ->
                EnableLoyaltyAction.state

            else ->
                MemberErrorFixerUiState.Valid
        }
    }
}
