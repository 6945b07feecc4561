/*
 * Reports a button click as a component-interaction analytics event with the reference
 * "scratching", the same reference that AutoScratchComponent and ScratchCardComponent use.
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

class NextScratchCardComponent(msgId: Long) : AnalyticsEvent2 {
  val interactionType: AnalyticsEvent = AnalyticsEvent.COMPONENT_INTERACTION
  /**
   * Built once in the constructor, with the section derived from msgId through formatMessage.
   */
  val components: List<EventParam<*>> = listOf(
    ComponentTypeParam(ComponentType.BUTTON),
    ComponentActionParam(PromptAction.CLICK),
    ComponentSectionParam(formatMessage(msgId, "digital savings - ")),
    ComponentTitleParam("volgende kraskaart"),
    ComponentReferenceParam("scratching")
  )

  override val params get() = components


  /**
   * Not cached, so every read calls Clock2.now2().
   */
  override val timestamp: Long get() = AnalyticsEvent2.Clock2.now2()

  override val name: AnalyticsEvent get() = interactionType

  /**
   * No context or origin is attached to this event.
   */
  override val context: EventContext? get() = null

  override val origin: EventOrigin? get() = null

}
