package app.member.card

import my.EventParamKey
import nl.ah.appie.member.domain.model.CardTypeModel
import org.junit.Assert.assertEquals
import org.junit.Test

/** A card event carries one card-type param; a bonus card is named by whether the member is personal. */
class MembershipCardEventTest {

    @Test
    fun cardTypeParamFollowsCardAndMembership() {
        fun typeOf(event: MembershipCardEvent) = event.params.single().let { it.key to it.value }

        assertEquals(EventParamKey.CARD_TYPE to "Shopco Personal", typeOf(CardAddedEvent(CardTypeModel.BONUS_CARD, true)))
        assertEquals(EventParamKey.CARD_TYPE to "Shopco Bonus", typeOf(CardScannedEvent(CardTypeModel.BONUS_CARD, false)))
        assertEquals(EventParamKey.CARD_TYPE to "Cellar", typeOf(CardScannedEvent(CardTypeModel.GALL_WINE_CARD, true)))
    }
}
