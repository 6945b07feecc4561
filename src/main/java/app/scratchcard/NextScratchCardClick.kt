/*
 * Defines a single shared click event for the "next scratch card" button, reported as a regular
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
 * As a data object it has exactly one instance, so every report of this click sends identical
 * data.
 */
data object NextScratchCardClick : ComponentInteraction {
    override val action: ComponentInteraction.ActionType = ComponentInteraction.ActionType.ClickAction

    /**
     * The first four arguments are positional and the title is named. No inner text is set.
     */
    override val component: AnalyticsComponent = AnalyticsComponent(
        ComponentTeam.LoyaltyAndSavings,
        Section.BelvaTra,
        ComponentType.RegularButton,
        SubType.Button,
        title = "next scratch card",
    )
}
