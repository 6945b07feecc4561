/*
 * Records a click on the "verwijder" link at checkout as a component-interaction event.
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

internal class RemoveItemInteraction() : TrackedEvent {

  override val name: AnalyticsEvent = AnalyticsEvent.COMPONENT_INTERACTION
  override val section: AppSection? = null
  override val actionType: InteractionType? = null

  /**
   * The params are constants, so every instance is identical. The set matches
   * EnjoyButtonInteraction except for the component type and title, and both use the reference
   * "NPL".
   */
  override val params: List<StringEventParam> = listOf(
    ComponentTypeParam(ComponentKind.LINK),
    ComponentSectionParam(AppScreen.CHECKOUT),
    ComponentActionParam(PromptAction.CLICK),
    ComponentTitleParam("verwijder"),
    ComponentReferenceParam("NPL")
  )

}
