/*
 * Records a click on the change-payment-method icon in the payment method subsection of checkout,
 * as a component-interaction event.
 */
package app.checkout.analytics

import my.AnalyticsEvent
import my.AppScreen
import my.AppSection
import my.ComponentActionParam
import my.ComponentType as ComponentKind
import my.ComponentSectionParam
import my.ComponentSubSectionParam
import my.ComponentTitleParam
import my.ComponentTypeParam
import my.ActionType as InteractionType
import my.PromptAction
import my.StringEventParam
import my.AnalyticsEvent2 as TrackedEvent

internal class ChangePaymentMethodInteraction() : TrackedEvent {

  override val name: AnalyticsEvent = AnalyticsEvent.COMPONENT_INTERACTION
  /**
   * Section and action type are null, so the params alone describe this event.
   */
  override val section: AppSection? = null
  override val actionType: InteractionType? = null

  /**
   * Five constant params and no reference param, so every instance sends identical values.
   */
  override val params: List<StringEventParam> = listOf(
    ComponentTypeParam(ComponentKind.ICON),
    ComponentActionParam(PromptAction.CLICK),
    ComponentSectionParam(AppScreen.CHECKOUT),
    ComponentSubSectionParam("payment method"),
    ComponentTitleParam("change payment method")
  )

}
