/*
 * Records a click on a link or button in a feedback-section modal, including where the link leads.
 */
package app.analytics.events5

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

class LinkClickEvent(
    title: String,
    subTitle: String,
    innerText: String,
    button: Boolean,
    targetUrl: String,
) : ComponentInteraction {
    override val action: ComponentInteraction.ActionType = ComponentInteraction.ActionType.ClickAction

    override val component: AnalyticsComponent = AnalyticsComponent(
        section = AnalyticsComponent.Section.HomeScreenFeedback,
        componentType = AnalyticsComponent.ComponentType.Modal,
        title = title,
        subTitle = subTitle,
        subType = if (button) AnalyticsComponent.SubType.SubTypeButton else AnalyticsComponent.SubType.SubTypeIcon,
        targetUrl = targetUrl,
        innerText = innerText,
        team = null,
        additionalInfo = null,
    )
}
