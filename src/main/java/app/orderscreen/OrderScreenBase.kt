/*
 * Base for navigation-header click events: each subclass supplies label as the title, and the
 * screen's name fills innerText. The shared formatter turns this component into both summary and
 * the analytics map.
 */
package app.orderscreen

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

abstract class OrderScreenBase(private val screen: Screen): ComponentInteraction {
    abstract val label: String

    override fun toAnalyticsMap(): Map<String, String> =
        ComponentInteraction.ComponentInteractionFormatter.toAnalyticsMap(this)

    // Built on every access, so the subclass label is already initialised.
    override val component: AnalyticsComponent
        get() = AnalyticsComponent(
            team = AnalyticsComponent.ComponentTeam.ListAndOrders,
            section = AnalyticsComponent.Section.GarleTro,
            componentType = AnalyticsComponent.ComponentType.NavigationHeader,
            subType = AnalyticsComponent.SubType.SubTypeButton,
            innerText = screen.name,
            title = label,
        )

    override val action = ComponentInteraction.ActionType.ClickAction

    override val summary: String
        get() = ComponentInteraction.ComponentInteractionFormatter.describe(this)
}
