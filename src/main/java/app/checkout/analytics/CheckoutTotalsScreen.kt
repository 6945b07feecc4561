/*
 * Records a toggle of the checkout totals accordion in two forms at once: a tracked event carrying
 * params and a component interaction. Both forms take the action word from the same expanded flag,
 * so they always agree on "expand" or "collapse".
 */
package app.checkout.analytics

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction
import my.AnalyticsEvent
import my.AppScreen
import my.AppSection
import my.ComponentActionParam
import my.ComponentType as ComponentKind
import my.ComponentSectionParam
import my.ComponentTitleParam
import my.ComponentTypeParam
import my.ActionType as InteractionType
import my.StringEventParam
import my.AnalyticsEvent2 as TrackedEvent

internal class CheckoutTotalsScreen(
  expanded: Boolean
) : TrackedEvent, ComponentInteraction {

  override val name: AnalyticsEvent = AnalyticsEvent.COMPONENT_INTERACTION
  override val section: AppSection? = null
  override val actionType: InteractionType? = null

  /**
   * In the param form, the action word is a plain string inside ComponentActionParam; for example,
   * expanded = false gives "collapse".
   */
  override val params: List<StringEventParam> = listOf(
    ComponentSectionParam(AppScreen.CHECKOUT),
    ComponentTypeParam(ComponentKind.ACCORDION),
    ComponentActionParam(if (expanded) "expand" else "collapse"),
    ComponentTitleParam("Totaal")
  )

  override val component: AnalyticsComponent = AnalyticsComponent(
    team = AnalyticsComponent.ComponentTeam.CheckoutReceipt,
    section = AnalyticsComponent.Section.Checkout,
    componentType = AnalyticsComponent.ComponentType.CustomComponentType("Accordion"),
    subType = AnalyticsComponent.SubType.CustomSubType("Mijn bestelling"),
  )
  /**
   * AccordionToggleEvent reports a click; this reports the toggle itself as an OtherAction named
   * "expand" or "collapse".
   */
  override val action: ComponentInteraction.ActionType =
    ComponentInteraction.ActionType.OtherAction(if (expanded) "expand" else "collapse")

}
