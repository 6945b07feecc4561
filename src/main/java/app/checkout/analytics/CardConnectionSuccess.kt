/*
 * Records an impression of the notification that a card connection succeeded at checkout, as a
 * component-interaction event with fixed params.
 */
package app.checkout.analytics

import my.AnalyticsEvent
import my.AppScreen
import my.AppSection
import my.ComponentActionParam
import my.ComponentType as ComponentKind
import my.ComponentReferenceParam
import my.ComponentSectionParam
import my.ComponentSubSectionParam
import my.ComponentTitleParam
import my.ComponentTypeParam
import my.ActionType as InteractionType
import my.PromptAction
import my.StringEventParam
import my.AnalyticsEvent2 as TrackedEvent

internal class CardConnectionSuccess() : TrackedEvent {

  override val name: AnalyticsEvent = AnalyticsEvent.COMPONENT_INTERACTION
  /**
   * Section and action type are null, so the params alone describe this event.
   */
  override val section: AppSection? = null
  override val actionType: InteractionType? = null

  /**
   * Every value is constant, so each instance sends the same six params: notification type,
   * impression, checkout screen, subsection "dct", a title and the reference "successful".
   */
  override val params: List<StringEventParam> = listOf(
    ComponentTypeParam(ComponentKind.NOTIFICATION),
    ComponentActionParam(PromptAction.IMPRESSION),
    ComponentSectionParam(AppScreen.CHECKOUT),
    ComponentSubSectionParam("dct"),
    ComponentTitleParam("card connection"),
    ComponentReferenceParam("successful")
  )

}
