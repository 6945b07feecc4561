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

class ScratchCardComponent (msgId: Long) : AnalyticsEvent2 {
  val interactionType: AnalyticsEvent = AnalyticsEvent.COMPONENT_INTERACTION
  /**
   * The one SCRATCH_FIELD event with SCRATCH action; it shares the "scratching" reference with the
   * auto-scratch and next-card buttons.
   */
  val components: List<EventParam<*>> = listOf(
    ComponentTypeParam(ComponentType.SCRATCH_FIELD),
    ComponentActionParam(Author.SCRATCH),
    ComponentSectionParam(formatMessage(msgId, "digital savings - ")),
    ComponentTitleParam("scratch_card"),
    ComponentReferenceParam("scratching")
  )

  override fun getParams() = components

  /**
   * Evaluated on each call rather than captured once.
   */
  override fun getTimestamp(): Long = AnalyticsEvent2.now()

  override fun getName(): AnalyticsEvent = interactionType

  override fun getEventContext(): EventContext? = null

  override fun getEventPayload(): EventPayload? = null
}
