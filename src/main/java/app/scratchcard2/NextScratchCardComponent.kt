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

class NextScratchCardComponent(msgId: Long) : AnalyticsEvent2 {
  val interactionType: AnalyticsEvent = AnalyticsEvent.COMPONENT_INTERACTION
  /**
   * Same type, action and reference as AutoScratchComponent; the title alone separates the two
   * buttons.
   */
  val components: List<EventParam<*>> = listOf(
    ComponentTypeParam(ComponentType.BUTTON),
    ComponentActionParam(Author.CLICK),
    ComponentSectionParam(formatMessage(msgId, "digital savings - ")),
    ComponentTitleParam("volgende kraskaart"),
    ComponentReferenceParam("scratching")
  )

  override fun getParams() = components


  /**
   * Evaluated per call, so the time reflects when it is read, not when the event was built.
   */
  override fun getTimestamp(): Long = AnalyticsEvent2.now()

  override fun getName(): AnalyticsEvent = interactionType

  override fun getEventContext(): EventContext? = null

  override fun getEventPayload(): EventPayload? = null

}
