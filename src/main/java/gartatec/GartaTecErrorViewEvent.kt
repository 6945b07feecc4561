/*
 * Analytics event recorded when the error view is shown on the share-stamps screen, logged as a
 * component interaction rather than a separate view event.
 */
package gartatec

import my.ActionType
import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.AppScreen
import my.AppSection
import my.ComponentActionParam
import my.ComponentSectionParam
import my.ComponentTitleParam
import my.ComponentType
import my.ComponentTypeParam
import my.EventParam
import my.PromptAction

/**
 * Tracks when the error view is presented to the user
 */
public data class GartaTecErrorViewEvent(public val errorMessage: String) : AnalyticsEvent2 {
  override val name: AnalyticsEvent = AnalyticsEvent.COMPONENT_INTERACTION

  override val section: AppSection? = null

  override val actionType: ActionType? = null

  /**
   * The action slot holds the fixed VIEW prompt action; the error message is the only input, so
   * every showing of the same message yields an equal event.
   */
  override val params: List<EventParam<*>> = listOf(
    ComponentTypeParam(ComponentType.ERROR),
    ComponentActionParam(PromptAction.VIEW),
    ComponentSectionParam(AppScreen.SHARE_STAMPS),
    ComponentTitleParam(errorMessage),
  )
}
