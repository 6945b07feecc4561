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

  /**
   * Every field is fixed at construction except the timestamp; the section text is formatted from
   * msgId with the "digital savings - " prefix.
   */
  class AutoScratchComponent(msgId: Long) : AnalyticsEvent2 {
    val interactionType: AnalyticsEvent = AnalyticsEvent.COMPONENT_INTERACTION
    val components: List<EventParam<*>> = listOf(
      ComponentTypeParam(ComponentType.BUTTON),
      ComponentActionParam(Author.CLICK),
      ComponentSectionParam(formatMessage(msgId, "digital savings - ")),
      ComponentTitleParam("automatisch krassen"),
      ComponentReferenceParam("scratching")
    )

    override fun getParams() = components

    /**
     * Read on every call, not stored, so each call returns a new time.
     */
    override fun getTimestamp(): Long = AnalyticsEvent2.now()

    override fun getName(): AnalyticsEvent = interactionType

    override fun getEventContext(): EventContext? = null

    override fun getEventPayload(): EventPayload? = null
  }
