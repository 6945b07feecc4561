/*
 * Describes a click on the modal's confirm button. It carries no per-answer data, so a single
 * shared object serves every submission.
 */
package app.scratchcard

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

/** Analytics event for confirming the selected answer. */
data object AnswerSubmittedEvent : ComponentInteraction {
    /**
     * Only the fixed button title is set here; there is no inner text.
     */
    override val component: AnalyticsComponent = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.LoyaltyAndSavings,
        section = AnalyticsComponent.Section.BelvaTra,
        componentType = AnalyticsComponent.ComponentType.Modal,
        subType = AnalyticsComponent.SubType.SubTypeButton,
        title = "Bevestigen",
    )
    override val action: ComponentInteraction.ActionType =
        ComponentInteraction.ActionType.ClickAction
}
