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

class ErrorMessageComponent(msgId: Long) : AnalyticsEvent2 {
  val interactionType: AnalyticsEvent = AnalyticsEvent.COMPONENT_INTERACTION
  /**
   * A VIEW with OVERLAY action rather than a button click, yet still reported under
   * COMPONENT_INTERACTION.
   */
  val components: List<EventParam<*>> = listOf(
    ComponentTypeParam(ComponentType.VIEW),
    ComponentActionParam(Author.OVERLAY),
    ComponentSectionParam(formatMessage(msgId, "digital savings - ")),
    ComponentTitleParam("helaas, er ging iets mis"),
    ComponentReferenceParam("error")
  )

  override fun getParams() = components


  /**
   * Evaluated per call, so the time reflects when it is read, not construction.
   */
  override fun getTimestamp(): Long = AnalyticsEvent2.now()

  override fun getName(): AnalyticsEvent = interactionType

  override fun getEventContext(): EventContext? = null

  override fun getEventPayload(): EventPayload? = null

}
