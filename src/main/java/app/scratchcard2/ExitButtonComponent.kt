package app.scratchcard2

import builder.formatMessage
import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.Author
import my.ComponentActionParam
import my.ComponentReferenceParam
import my.ComponentSectionParam
import my.ComponentTitleParam
import my.ComponentType
import my.ComponentTypeParam
import my.EventContext
import my.EventParam
import my.EventPayload

class ExitButtonComponent(msgId: Long) : AnalyticsEvent2 {
  val interactionType: AnalyticsEvent = AnalyticsEvent.COMPONENT_INTERACTION
  /**
   * Shares section prefix, type, action and reference with BackToOverviewComponent; "exit_button"
   * is the distinguishing field.
   */
  val component: List<EventParam<*>> = listOf(
    ComponentTypeParam(ComponentType.BUTTON),
    ComponentActionParam(Author.CLICK),
    ComponentSectionParam(formatMessage(msgId, "digital savings - ")),
    ComponentTitleParam("exit_button"),
    ComponentReferenceParam("helaas er ging iets mis")
  )

  override fun getParams() = component


  override fun getTimestamp(): Long = AnalyticsEvent2.now()

  override fun getName(): AnalyticsEvent = interactionType

  /**
   * No context or payload is attached; all event data goes out through getParams().
   */
  override fun getEventContext(): EventContext? = null

  override fun getEventPayload(): EventPayload? = null

}
