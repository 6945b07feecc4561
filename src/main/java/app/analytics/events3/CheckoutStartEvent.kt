/*
 * Describes the footer tap that starts an order or a checkout in the MyList2 section. The chosen
 * CheckoutStartAction supplies the action name, and both the analytics map and the summary are
 * built by passing the event to the shared formatter.
 */
package app.analytics.events3

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction
import app.analytics.event.ComponentInteraction.ComponentInteractionFormatter

class CheckoutStartEvent(action: CheckoutStartAction) : ComponentInteraction {
  override val component: AnalyticsComponent =
    AnalyticsComponent(
      team = AnalyticsComponent.ComponentTeam.ListAndOrders,
      section = AnalyticsComponent.Section.MyList2,
      componentType = AnalyticsComponent.ComponentType.Footer
    )

  override val action: ComponentInteraction.ActionType =
    ComponentInteraction.ActionType.OtherAction(analyticsName = action.analyticsName)

  /**
   * Each constant's string is the exact action name the formatter receives.
   */
  enum class CheckoutStartAction(val analyticsName: String) {
    START_ORDER("click start order"),
    START_CHECKOUT("click start checkout")
  }

  override fun toAnalyticsMap(): Map<String, String> = ComponentInteractionFormatter.toAnalyticsMap(this);

  override val summary: String get() = ComponentInteractionFormatter.describe(this)
}
