package app.debitcard.tracking

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

/**
 * Receipt for a click on the control that sets a card alias in the connected-cards section.
 */
class SetCardAliasReceipt : ComponentInteraction {
    override val status: ComponentInteraction.InteractionStatus
        get() {
            val prefix = ComponentInteraction.InteractionStatus.ClickAction
            return prefix
        }
    /**
     * Built once per instance; the custom name is the label the event is reported under.
     */
    override val receipt: AnalyticsComponent = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.CheckoutReceipt,
        section = AnalyticsComponent.Section.ConnectedCards,
        componentType = AnalyticsComponent.ElementType.RegularButton,
        subType = "Set card alias"
    )
}
