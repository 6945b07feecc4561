/*
 * Singleton event for a click on the button that opens the overview page from the lane. Like the
 * show-all link event, it sends both a parameter list and a component.
 */
package app.analytics.events5

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction
import my.ComponentTitleParam
import my.ComponentType
import my.ComponentTypeParam

object ShowAllOverviewClickEvent : BaseLaneEvent(), ComponentInteraction {
    /**
     * The list holds the three base parameters plus a button type and the overview title, five
     * entries in all. The copy leaves the base list unchanged.
     */
    override val params = parameters.toMutableList().apply {
        add(ComponentTypeParam(ComponentType.BUTTON))
        add(ComponentTitleParam("overview page"))
    }

    override val action: ComponentInteraction.ActionType = ComponentInteraction.ActionType.ClickAction
    /**
     * Inner text is an empty string rather than null because the button has no visible label to
     * send.
     */
    override val component: AnalyticsComponent = AnalyticsComponent(
        team = null,
        section = AnalyticsComponent.Section.HomeScreenMyAhLane,
        componentType = AnalyticsComponent.ComponentType.MyAhLane,
        subType = AnalyticsComponent.SubType.SubTypeButton,
        title = "Mijn Voorbeeld Markt",
        subTitle = null,
        targetUrl = null,
        additionalInfo = null,
        innerText = "",
    )
}
