/*
 * Builds the event for a click to change the order moment, tagged as a Menu2 component titled with
 * the screen's name. Unlike OrderScreenBase, component is built once at construction, while
 * summary and the analytics map are rendered by the shared formatter.
 */
package app.orderscreen

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

class OrderMomentScreen(screen: Screen) : ComponentInteraction {
    override fun toAnalyticsMap(): Map<String, String> =
        ComponentInteraction.ComponentInteractionFormatter.toAnalyticsMap(this)

    override val component: AnalyticsComponent = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.ListAndOrders,
        section = AnalyticsComponent.Section.GarleTro,
        componentType = AnalyticsComponent.ComponentType.Menu2,
        title = screen.name,
    )

    override val action: ComponentInteraction.ActionType.OtherAction =
        ComponentInteraction.ActionType.OtherAction("click change order moment")

    override val summary: String
        get() = ComponentInteraction.ComponentInteractionFormatter.describe(this)
}
