/*
 * Records a navigation action that opens the favorite lists. It is tagged with the ListAndOrders
 * team and a link sub-type.
 */
package app.analytics.events5

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

class ShowFavoriteListsLinkEvent : ComponentInteraction {
    /**
     * OtherAction carries a free-text label instead of a preset click or view action. This lets
     * the action be told apart from plain link clicks.
     */
    override val action: ComponentInteraction.ActionType = ComponentInteraction.ActionType.OtherAction("show favorite lists")
    override val component: AnalyticsComponent = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.ListAndOrders,
        section = AnalyticsComponent.Section.Navigation,
        componentType = AnalyticsComponent.ComponentType.SolroVel,
        subType = AnalyticsComponent.SubType.SubTypeLink,
        title = "Mijn favoriete lijstjes",
        subTitle = null,
        targetUrl = null,
        additionalInfo = null,
        innerText = "Bekijk alles",
    )
}
