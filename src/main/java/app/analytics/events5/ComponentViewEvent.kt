/*
 * Records that a modal in the HomeScreenFeedback section was shown, identified by title and
 * subtitle. It has no sub-type, inner text or link.
 */
package app.analytics.events5

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

class ComponentViewEvent(
    title: String,
    subTitle: String,
) : ComponentInteraction {
    override val action: ComponentInteraction.ActionType = ComponentInteraction.ActionType.ViewAction

    /**
     * Arguments are named, so their order here differs from ComponentViewEventAlt without any
     * change in meaning.
     */
    override val component: AnalyticsComponent = AnalyticsComponent(
        section = AnalyticsComponent.Section.HomeScreenFeedback,
        componentType = AnalyticsComponent.ComponentType.Modal,
        title = title,
        subTitle = subTitle,
        subType = null,
        targetUrl = null,
        innerText = null,
        team = null,
        additionalInfo = null,
    )
}
