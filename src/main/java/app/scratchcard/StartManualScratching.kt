/*
 * Defines a single shared event marking the start of manual scratching, using the ScratchAction
 * action type instead of a click or view.
 */
package app.scratchcard

import app.analytics.event.AnalyticsComponent
import app.analytics.event.AnalyticsComponent.ComponentTeam
import app.analytics.event.AnalyticsComponent.ComponentType
import app.analytics.event.AnalyticsComponent.Section
import app.analytics.event.AnalyticsComponent.SubType
import app.analytics.event.ComponentInteraction

data object StartManualScratching : ComponentInteraction {
    override val action: ComponentInteraction.ActionType = ComponentInteraction.ActionType.ScratchAction

    /**
     * The component is a Modal with the ScratchComponent subtype. "manual scratch" is passed
     * positionally in the fifth slot, not through the named title.
     */
    override val component: AnalyticsComponent = AnalyticsComponent(
        ComponentTeam.LoyaltyAndSavings,
        Section.BelvaTra,
        ComponentType.Modal,
        SubType.ScratchComponent,

        "manual scratch"
    )
}
