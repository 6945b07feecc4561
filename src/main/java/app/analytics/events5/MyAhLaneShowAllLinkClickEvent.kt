/*
 * Records a click on the show-all link of the lane. It reports through two paths: the inherited
 * parameter list and a component description.
 */
package app.analytics.events5

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction
import my.ComponentTitleParam
import my.ComponentType
import my.ComponentTypeParam

data object MyAhLaneShowAllLinkClickEvent : BaseLaneEvent(), ComponentInteraction {

    /**
     * Copies the three base parameters and appends a link type and a title, giving five entries in
     * the order base first, then type, then title.
     */
    override val params = parameters.toMutableList().apply {
        add(ComponentTypeParam(ComponentType.LINK))
        add(ComponentTitleParam("bekijk alles"))
    }

    override val action: ComponentInteraction.ActionType = ComponentInteraction.ActionType.ClickAction
    /**
     * The component path uses the HomeScreenMyAhLane section and link sub-type, and its inner text
     * is the capitalised label.
     */
    override val component: AnalyticsComponent = AnalyticsComponent(
        team = null,
        section = AnalyticsComponent.Section.HomeScreenMyAhLane,
        componentType = AnalyticsComponent.ComponentType.MyAhLane,
        subType = AnalyticsComponent.SubType.SubTypeLink,
        title = "Mijn Voorbeeld Markt",
        subTitle = null,
        targetUrl = null,
        additionalInfo = null,
        innerText = "Bekijk alles",
    )
}
