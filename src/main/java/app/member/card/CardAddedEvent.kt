/*
 * Marks a card as added, passing card type and personal flag to the shared card event.
 */
package app.member.card

import nl.ah.appie.member.domain.model.CardTypeModel
import my.AnalyticsEvent

class CardAddedEvent(cardType: CardTypeModel, personal: Boolean) : MembershipCardEvent(cardType, personal) {
    override val name: AnalyticsEvent = AnalyticsEvent.CARD_ADDED
}
