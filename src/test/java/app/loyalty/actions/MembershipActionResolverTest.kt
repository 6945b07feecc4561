package app.loyalty.actions

import app.hilt5.MemberErrorFixerUiState
import app.model3.Member2
import nl.ah.appie.member.domain.model.CardTypeModel
import org.junit.Assert.assertEquals
import org.junit.Test

/** The stamps opt-in check: a member with a bonus card but no loyalty membership is asked to enable loyalty. */
class MembershipActionResolverTest {

    @Test
    fun bonusCardWithoutLoyaltyAsksToEnableIt() {
        val member = Member2().copy(
            isAnonymous = false,
            cards = setOf(Member2.CardInfo(CardTypeModel.BONUS_CARD, "2620000000001")),
            memberships = emptySet(),
        )

        val state = MembershipActionResolver().validate(member) as MemberErrorFixerUiState.ErrorState

        assertEquals(EnableLoyaltyAction, state)
    }
}
