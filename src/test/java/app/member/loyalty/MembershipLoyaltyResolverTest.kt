/*
 * Checks what MembershipLoyaltyResolver.validate returns for a logged-in member as cards and
 * memberships are added one step at a time. With neither it returns the enable action, with only a
 * bonus card the fallback enable action, and with both the card and the LOYALTY membership the
 * valid state.
 */
package app.member.loyalty

import app.hilt5.MemberErrorFixerUiState
import app.model3.Member2
import nl.ah.appie.member.domain.model.CardTypeModel
import nl.ah.appie.member.domain.model.MembershipModel
import org.junit.Assert.assertSame
import org.junit.Test

/** The loyalty check asks for a bonus card first, then for the loyalty membership. */
class MembershipLoyaltyResolverTest {

    /**
     * Starts from a default Member2 and makes it non-anonymous, so the three cases differ only in
     * their cards and memberships.
     */
    private fun member(cards: Set<Member2.CardInfo>, memberships: Set<MembershipModel>) =
        Member2().copy(isAnonymous = false, cards = cards, memberships = memberships)

    @Test
    fun missingCardComesBeforeMissingMembership() {
        val card = Member2.CardInfo(CardTypeModel.BONUS_CARD, "2620000000001")

        assertSame(LoyaltyEnableAction.ENABLE_ACTION, MembershipLoyaltyResolver.validate(member(emptySet(), emptySet())))
        assertSame(LoyaltyEnableFallbackAction.FALLBACK_ENABLE_ACTION, MembershipLoyaltyResolver.validate(member(setOf(card), emptySet())))
        assertSame(MemberErrorFixerUiState.Valid, MembershipLoyaltyResolver.validate(member(setOf(card), setOf(MembershipModel.LOYALTY))))
    }
}
