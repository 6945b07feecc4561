/*
 * Records a click on the "geniet van 't goede" button at checkout as a component-interaction event
 * with fixed params.
 */
package app.checkout.analytics

import my.AnalyticsEvent
import my.AppScreen
import my.AppSection
import my.ComponentActionParam
import my.ComponentType as ComponentKind
import my.ComponentReferenceParam
import my.ComponentSectionParam
import my.ComponentTitleParam
import my.ComponentTypeParam
import my.ActionType as InteractionType
import my.PromptAction
import my.StringEventParam
import my.AnalyticsEvent2 as TrackedEvent

internal class EnjoyButtonInteraction() : TrackedEvent {

  override val name: AnalyticsEvent = AnalyticsEvent.COMPONENT_INTERACTION
  override val section: AppSection? = null
  override val actionType: InteractionType? = null

  /**
   * All five params are constants, so every instance sends identical values. Section and action
   * type stay null, so the params are the only description.
   */
  override val params: List<StringEventParam> = listOf(
    ComponentTypeParam(ComponentKind.BUTTON),
    ComponentSectionParam(AppScreen.CHECKOUT),
    ComponentActionParam(PromptAction.CLICK),
    ComponentTitleParam("geniet van 't goede"),
    ComponentReferenceParam("NPL")
  )

}
