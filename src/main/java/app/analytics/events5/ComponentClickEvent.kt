/*
 * Records a button click on a modal in the HomeScreenMyTordeLio section. Only title, subtitle and
 * inner text vary between instances.
 */
package app.analytics.events5

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

class ComponentClickEvent(
    title: String,
    subTitle: String,
    innerText: String,
) : ComponentInteraction {
    override val action: ComponentInteraction.ActionType = ComponentInteraction.ActionType.ClickAction

    /**
     * The constructor arguments are used only to build this component. They are not kept as
     * properties, so callers can read them back only through component.
     */
    override val component: AnalyticsComponent = AnalyticsComponent(
        team = null,
        section = AnalyticsComponent.Section.HomeScreenMyTordeLio,
        componentType = AnalyticsComponent.ComponentType.Modal,
        subType = AnalyticsComponent.SubType.SubTypeButton,
        title = title,
        subTitle = subTitle,
        targetUrl = null,
        additionalInfo = null,
        innerText = innerText,
    )
}
