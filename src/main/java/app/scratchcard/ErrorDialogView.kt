/*
 * Reports a view of a pop-up error dialog as a component interaction that carries the dialog's own
 * title and text.
 */
package app.scratchcard

import app.analytics.event.AnalyticsComponent
import app.analytics.event.AnalyticsComponent.ComponentTeam
import app.analytics.event.AnalyticsComponent.ComponentType
import app.analytics.event.AnalyticsComponent.Section
import app.analytics.event.ComponentInteraction

data class ErrorDialogView(val title: String, val text: String) : ComponentInteraction {
    override val action: ComponentInteraction.ActionType = ComponentInteraction.ActionType.ViewAction

    /**
     * Team, section and component type are constant. The caller's title and text go in by name, as
     * title and innerText.
     */
    override val component: AnalyticsComponent = AnalyticsComponent(
        ComponentTeam.LoyaltyAndSavings,
        Section.BelvaTra,
        ComponentType.PopUp,

        title = title,
        innerText = text
    )
}
