/*
 * Singleton event for the pop-up tap that deletes all crossed products in the MyList2 section. Its
 * component and fixed action name are set once, and the analytics map and summary both come from
 * handing this object to the shared formatter.
 */
package app.analytics.events3

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction
import app.analytics.event.ComponentInteraction.ComponentInteractionFormatter

object DeleteAllCrossedProductsEvent : ComponentInteraction {
  override val component: AnalyticsComponent =
    AnalyticsComponent(
      team = AnalyticsComponent.ComponentTeam.ListAndOrders,
      section = AnalyticsComponent.Section.MyList2,
      componentType = AnalyticsComponent.ComponentType.PopUp
    )

  override val action: ComponentInteraction.ActionType =
    ComponentInteraction.ActionType.OtherAction(analyticsName = "click delete all crossed products")

  override fun toAnalyticsMap(): Map<String, String> = ComponentInteractionFormatter.toAnalyticsMap(this);
  override val summary: String get() = ComponentInteractionFormatter.describe(this)
}
