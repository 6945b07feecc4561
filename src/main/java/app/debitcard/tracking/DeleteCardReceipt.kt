package app.debitcard.tracking

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

/**
 * Receipt for a click on the delete-card button in connected cards.
 */
class DeleteCardReceipt : ComponentInteraction {
    override val status: ComponentInteraction.InteractionStatus
        get() {
            val prefix = ComponentInteraction.InteractionStatus.ClickAction
            return prefix
        }
    override val receipt: AnalyticsComponent = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.CheckoutReceipt,
        section = AnalyticsComponent.Section.ConnectedCards,
        componentType = AnalyticsComponent.ElementType.RegularButton,
        subType = "Delete card"
    )
}
