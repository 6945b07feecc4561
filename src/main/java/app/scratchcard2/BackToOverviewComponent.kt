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

class BackToOverviewComponent(msgId: Long) : AnalyticsEvent2 {
  val interactionType: AnalyticsEvent = AnalyticsEvent.COMPONENT_INTERACTION
  /**
   * Same reference as ExitButtonComponent, so only the title tells these two clicks apart.
   */
  val component: List<EventParam<*>> = listOf(
    ComponentTypeParam(ComponentType.BUTTON),
    ComponentActionParam(Author.CLICK),
    ComponentSectionParam(formatMessage(msgId, "digital savings - ")),
    ComponentTitleParam("terug naar overzicht"),
    ComponentReferenceParam("helaas er ging iets mis")
  )

  override fun getParams() = component


  /**
   * Each call asks AnalyticsEvent2.now() again instead of keeping the construction time.
   */
  override fun getTimestamp(): Long = AnalyticsEvent2.now()

  override fun getName(): AnalyticsEvent = interactionType

  override fun getEventContext(): EventContext? = null

  override fun getEventPayload(): EventPayload? = null

}
