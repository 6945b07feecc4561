/*
 * Analytics event for a tap on the error view's action button on the share-stamps screen, logged
 * as a component interaction that carries both the button label and the error message.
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

/**
 * Tracks when the user interacts with the error action button
 */
public data class GartaTecErrorActionButtonClickEvent(
  public val buttonText: String,
  public val errorMessage: String
) : AnalyticsEvent2 {
  override val name: AnalyticsEvent = AnalyticsEvent.COMPONENT_INTERACTION

  override val section: AppSection? = null

  override val actionType: ActionType? = null

  /**
   * The action slot takes the caller's button text unchanged, so one class covers any label; the
   * params match the retry event's, so only the class type tells the two apart.
   */
  override val params: List<EventParam<*>> = listOf(
    ComponentTypeParam(ComponentType.ERROR),
    ComponentActionParam(buttonText),
    ComponentSectionParam(AppScreen.SHARE_STAMPS),
    ComponentTitleParam(errorMessage)
  )
}
