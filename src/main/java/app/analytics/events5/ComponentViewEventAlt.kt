/*
 * Records that a modal was shown, like ComponentViewEvent, but in the HomeScreenMyTordeLio section
 * instead of the feedback section.
 */
package app.analytics.events5

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

class ComponentViewEventAlt(
    title: String,
    subTitle: String,
) : ComponentInteraction {
    override val action: ComponentInteraction.ActionType = ComponentInteraction.ActionType.ViewAction

    /**
     * Only section differs from ComponentViewEvent. Sub-type, inner text and link stay null
     * because the event is a view, not a click.
     */
    override val component: AnalyticsComponent = AnalyticsComponent(
        team = null,
        section = AnalyticsComponent.Section.HomeScreenMyTordeLio,
        componentType = AnalyticsComponent.ComponentType.Modal,
        subType = null,
        title = title,
        subTitle = subTitle,
        targetUrl = null,
        additionalInfo = null,
        innerText = null,
    )
}
