/*
 * Analytics event for a tap on the error view's retry-style button on the share-stamps screen,
 * logged as a component interaction carrying the button label and error message.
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
 * Tracks when the user interacts with button with text like "Retry"
 */
public data class GartaTecErrorRetryButtonClickEvent(
  public val buttonText: String,
  public val errorMessage: String
) : AnalyticsEvent2 {
  override val name: AnalyticsEvent = AnalyticsEvent.COMPONENT_INTERACTION

  override val section: AppSection? = null

  override val actionType: ActionType? = null

  /**
   * Built from the same four params as the action-button event; being separate data classes, two
   * instances with equal fields are still not equal across the types.
   */
  override val params: List<EventParam<*>> = listOf(
    ComponentTypeParam(ComponentType.ERROR),
    ComponentActionParam(buttonText),
    ComponentSectionParam(AppScreen.SHARE_STAMPS),
    ComponentTitleParam(errorMessage)
  )
}
