package app.home2

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

/**
 * The home toolbar's animated shopping icon was shown. Written from its one caller, which tracks it
 * when the icon impression names one of the animation's drawables.
 */
class ShoppingIconAnimationShown : ComponentInteraction {
    override val action = ComponentInteraction.ActionType.ShowAction
    override val component = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.ListAndOrders,
        section = AnalyticsComponent.Section.Home,
        componentType = AnalyticsComponent.ComponentType.ComponentTypeIcon,
    )
}
