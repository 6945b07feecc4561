package analytics

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction
import app.analytics.event.ComponentInteraction.ComponentInteractionFormatter

/**
 * The my list price bar's self-scan button (GarleTroSelectionHandler): the same footer component as
 * CheckoutStartEvent, its action starting or resuming the self-scan trip.
 */
class BelbetorEvent(action: Action) : ComponentInteraction {
  override val component: AnalyticsComponent =
    AnalyticsComponent(
      team = AnalyticsComponent.ComponentTeam.ListAndOrders,
      section = AnalyticsComponent.Section.MyList2,
      componentType = AnalyticsComponent.ComponentType.Footer
    )

  override val action: ComponentInteraction.ActionType =
    ComponentInteraction.ActionType.OtherAction(analyticsName = action.analyticsName)

  enum class Action(val analyticsName: String) {
    START_BELBETOR("click start self scan"),
    CONTINUE_BELBETOR("click continue self scan")
  }

  override fun toAnalyticsMap(): Map<String, String> = ComponentInteractionFormatter.toAnalyticsMap(this)

  override val summary: String get() = ComponentInteractionFormatter.describe(this)
}
