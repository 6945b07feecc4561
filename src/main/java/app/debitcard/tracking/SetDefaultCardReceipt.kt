package app.debitcard.tracking

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

/**
 * Receipt for picking the default card, reported as a custom "Radio button" element type.
 */
class SetDefaultCardReceipt : ComponentInteraction {
    override val status: ComponentInteraction.InteractionStatus
        get() {
            val prefix = ComponentInteraction.InteractionStatus.ClickAction
            return prefix
        }
    override val receipt: AnalyticsComponent = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.CheckoutReceipt,
        section = AnalyticsComponent.Section.ConnectedCards,
        componentType = AnalyticsComponent.ElementType.CustomComponentType("Radio button"),
        subType = "Set default card"
    )
}
