/*
 * Defines a single shared click event for the "scratch for me" button, reported as a regular
 * button in the BelvaTra section.
 */
package app.scratchcard

import app.analytics.event.AnalyticsComponent
import app.analytics.event.AnalyticsComponent.ComponentTeam
import app.analytics.event.AnalyticsComponent.ComponentType
import app.analytics.event.AnalyticsComponent.Section
import app.analytics.event.AnalyticsComponent.SubType
import app.analytics.event.ComponentInteraction

/**
 * This is a data object, so there is one instance and its payload is the same on every report.
 */
data object ScratchForMeClick : ComponentInteraction {
    override val action: ComponentInteraction.ActionType = ComponentInteraction.ActionType.ClickAction

    /**
     * It has the same shape as NextScratchCardClick, and only the named title differs.
     */
    override val component: AnalyticsComponent = AnalyticsComponent(
        ComponentTeam.LoyaltyAndSavings,
        Section.BelvaTra,
        ComponentType.RegularButton,
        SubType.Button,
        title = "scratch for me",
    )
}
