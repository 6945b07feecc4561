package app.lists.tracking

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

/**
 * Carries no title, so the component holds only its section and parent, not which tile was tapped.
 */
class FavoriteTileClickTracking() : ComponentInteraction {
    // Model
    private val listModel: AnalyticsComponent = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.ListAndOrders,
        section = AnalyticsComponent.Section.FavoritesOverview,
        componentType = AnalyticsComponent.ComponentType.ButtonList,
        subType = AnalyticsComponent.SubType.SubTypeButton,
        innerText = "Favoriete lijstjes"
    )

    // Action
    private val tileClickEvent = ComponentInteraction.ActionType.OtherAction("favorite tile click")

    override fun getComponent(): AnalyticsComponent {
        return listModel
    }

    override fun getAction(): ComponentInteraction.ActionType {
        return tileClickEvent
    }
}
