/*
 * Singleton event for the Menu2 component in the MyList2 section, named for beginning the
 * delete-all-crossed-products flow. Component and action are fixed values, and the analytics map
 * and summary are produced by passing this object to the shared formatter.
 */
package app.analytics.events3

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction
import app.analytics.event.ComponentInteraction.ComponentInteractionFormatter

object InitializeDeleteAllCrossedProductsEvent : ComponentInteraction {
  override val component: AnalyticsComponent =
    AnalyticsComponent(
      team = AnalyticsComponent.ComponentTeam.ListAndOrders,
      section = AnalyticsComponent.Section.MyList2,
      componentType = AnalyticsComponent.ComponentType.Menu2
    )

  override val action: ComponentInteraction.ActionType =
    ComponentInteraction.ActionType.OtherAction(analyticsName = "initialize delete all crossed products")

  override fun toAnalyticsMap(): Map<String, String> = ComponentInteractionFormatter.toAnalyticsMap(this);

  override val summary: String get() = ComponentInteractionFormatter.describe(this)
}
