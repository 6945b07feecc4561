/*
 * Event for the Menu2 entry that picks a store for sorting in the MyList2 section. The isChange
 * flag chooses the action name: true gives "click change store for sorting" and false gives "click
 * select store for sorting". The map and summary come from the shared formatter.
 */
package app.analytics.events3

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction
import app.analytics.event.ComponentInteraction.ComponentInteractionFormatter

class SortingStoreChangedEvent(isChange: Boolean) : ComponentInteraction {
  override val component: AnalyticsComponent =
    AnalyticsComponent(
      team = AnalyticsComponent.ComponentTeam.ListAndOrders,
      section = AnalyticsComponent.Section.MyList2,
      componentType = AnalyticsComponent.ComponentType.Menu2
    )

  override val action: ComponentInteraction.ActionType =
    ComponentInteraction.ActionType.OtherAction(analyticsName = if (isChange) "click change store for sorting" else "click select store for sorting")

  override fun toAnalyticsMap(): Map<String, String> = ComponentInteractionFormatter.toAnalyticsMap(this);

  override val summary: String get() = ComponentInteractionFormatter.describe(this)
}
