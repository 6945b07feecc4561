/*
 * Reports a button click as a component-interaction analytics event. Its five parameters are fixed
 * at construction, and only the section text depends on msgId through formatMessage.
 */
package app.scratchcard2

import builder.formatMessage
import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.ComponentActionParam
import my.ComponentReferenceParam
import my.ComponentSectionParam
import my.ComponentTitleParam
import my.ComponentType
import my.ComponentTypeParam
import my.EventParam
import my.PromptAction
import tracking.EventContext
import tracking.EventOrigin

  class AutoScratchComponent(msgId: Long) : AnalyticsEvent2 {
    val interactionType: AnalyticsEvent = AnalyticsEvent.COMPONENT_INTERACTION
    /**
     * Built once per instance, and params returns this same list on each read.
     */
    val components: List<EventParam<*>> = listOf(
      ComponentTypeParam(ComponentType.BUTTON),
      ComponentActionParam(PromptAction.CLICK),
      ComponentSectionParam(formatMessage(msgId, "digital savings - ")),
      ComponentTitleParam("automatisch krassen"),
      ComponentReferenceParam("scratching")
    )

    override val params get() = components

    /**
     * Taken from the clock on each read rather than stored, so two reads can differ.
     */
    override val timestamp: Long get() = AnalyticsEvent2.Clock2.now2()

    override val name: AnalyticsEvent get() = interactionType

    override val context: EventContext? get() = null

    override val origin: EventOrigin? get() = null
  }
