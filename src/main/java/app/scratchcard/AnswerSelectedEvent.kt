/*
 * Describes a click on an answer button in a modal. The chosen answer becomes the component's
 * inner text and the question becomes its title.
 */
package app.scratchcard

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

/** Analytics event for a selected answer to a question. */
data class AnswerSelectedEvent(
    val question: String,
    val answer: String,
) : ComponentInteraction {
    /**
     * Built from the constructor values when each event is created, so equal question and answer
     * pairs yield equal components.
     */
    override val component: AnalyticsComponent = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.LoyaltyAndSavings,
        section = AnalyticsComponent.Section.BelvaTra,
        componentType = AnalyticsComponent.ComponentType.Modal,
        subType = AnalyticsComponent.SubType.SubTypeButton,
        innerText = answer,
        title = question,
    )
    override val action: ComponentInteraction.ActionType =
        ComponentInteraction.ActionType.ClickAction
}
