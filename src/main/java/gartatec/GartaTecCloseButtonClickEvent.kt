/*
 * Analytics event for a tap on the error view's close button on the share-stamps screen, logged as
 * a component interaction whose title is the shown error message.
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

public data class GartaTecCloseButtonClickEvent(
  public val errorMessage: String
) : AnalyticsEvent2 {
  override val name: AnalyticsEvent = AnalyticsEvent.COMPONENT_INTERACTION

  override val section: AppSection? = null

  override val actionType: ActionType? = null

  /**
   * Only the title varies; the action slot gets the fixed CLOSE prompt action, not a button label,
   * and the screen is reported through ComponentSectionParam while section stays null.
   */
  override val params: List<EventParam<*>> = listOf(
    ComponentTypeParam(ComponentType.ERROR),
    ComponentActionParam(PromptAction.CLOSE),
    ComponentSectionParam(AppScreen.SHARE_STAMPS),
    ComponentTitleParam(errorMessage)
  )
}
