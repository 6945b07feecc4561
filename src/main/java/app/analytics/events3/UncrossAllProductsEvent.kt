/*
 * Singleton event for the Menu2 tap that uncrosses all products in the MyList2 section. Its
 * component and action name are fixed at creation, and the analytics map and summary are both
 * built by passing this object to the shared formatter.
 */
package app.analytics.events3

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction
import app.analytics.event.ComponentInteraction.ComponentInteractionFormatter

object UncrossAllProductsEvent : ComponentInteraction {
  override val component: AnalyticsComponent =
    AnalyticsComponent(
      team = AnalyticsComponent.ComponentTeam.ListAndOrders,
      section = AnalyticsComponent.Section.MyList2,
      componentType = AnalyticsComponent.ComponentType.Menu2
    )

  override val action: ComponentInteraction.ActionType =
    ComponentInteraction.ActionType.OtherAction(analyticsName = "click uncross all products")

  override fun toAnalyticsMap(): Map<String, String> = ComponentInteractionFormatter.toAnalyticsMap(this);

  override val summary: String get() = ComponentInteractionFormatter.describe(this)
}
