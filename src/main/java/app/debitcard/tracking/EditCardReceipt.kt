package app.debitcard.tracking

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

/**
 * Receipt for a click on the edit-card control, reported with the icon element type.
 */
class EditCardReceipt : ComponentInteraction {
    override val status: ComponentInteraction.InteractionStatus
        get() {
            val prefix = ComponentInteraction.InteractionStatus.ClickAction
            return prefix
        }
    override val receipt: AnalyticsComponent = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.CheckoutReceipt,
        section = AnalyticsComponent.Section.ConnectedCards,
        componentType = AnalyticsComponent.ElementType.ComponentTypeIcon,
        subType = "Edit card"
    )
}
