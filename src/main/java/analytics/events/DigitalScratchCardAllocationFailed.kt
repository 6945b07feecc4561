package analytics.events

import app.analytics.event.AnalyticsComponent
import app.analytics.event.AnalyticsComponent.ComponentTeam
import app.analytics.event.AnalyticsComponent.ComponentType
import app.analytics.event.AnalyticsComponent.Section
import app.analytics.event.ComponentInteraction

/**
 * Reports that no offer could be allocated on a digital scratch card of campaign [campaignId] (written from its
 * caller, DigitalScratchCardViewModel, in the shape of the scratch card's other events).
 */
data class DigitalScratchCardAllocationFailed(val campaignId: Long) : ComponentInteraction {
    override val action: ComponentInteraction.ActionType = ComponentInteraction.ActionType.ViewAction
    override val component: AnalyticsComponent = AnalyticsComponent(
        ComponentTeam.LoyaltyAndSavings,
        Section.BelvaTra,
        ComponentType.PopUp,
        title = "allocation failed",
        innerText = campaignId.toString(),
    )
}
