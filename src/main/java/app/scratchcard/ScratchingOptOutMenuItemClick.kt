/*
 * Defines a single shared click event for the "Stoppen met digitaal sparen" menu entry in the
 * BelvaTra section.
 */
package app.scratchcard

import app.analytics.event.AnalyticsComponent
import app.analytics.event.AnalyticsComponent.ComponentTeam
import app.analytics.event.AnalyticsComponent.ComponentType
import app.analytics.event.AnalyticsComponent.Section
import app.analytics.event.AnalyticsComponent.SubType
import app.analytics.event.ComponentInteraction

data object ScratchingOptOutMenuItemClick : ComponentInteraction {
    override val action: ComponentInteraction.ActionType = ComponentInteraction.ActionType.ClickAction

    /**
     * It uses the Menu2 component type with a Button subtype. Only the title is named, and no
     * inner text is supplied.
     */
    override val component: AnalyticsComponent = AnalyticsComponent(
        ComponentTeam.LoyaltyAndSavings,
        Section.BelvaTra,
        ComponentType.Menu2,
        SubType.Button,
        title = "Stoppen met digitaal sparen",
    )
}
