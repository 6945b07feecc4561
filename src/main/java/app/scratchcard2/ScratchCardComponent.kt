/*
 * Reports a scratch gesture as a component-interaction analytics event with a fixed parameter
 * list, typed as SCRATCH_FIELD with the SCRATCH action.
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

class ScratchCardComponent (msgId: Long) : AnalyticsEvent2 {
  val interactionType: AnalyticsEvent = AnalyticsEvent.COMPONENT_INTERACTION
  /**
   * Only the section parameter varies, taken from formatMessage with msgId, and the list is built
   * once per instance.
   */
  val components: List<EventParam<*>> = listOf(
    ComponentTypeParam(ComponentType.SCRATCH_FIELD),
    ComponentActionParam(PromptAction.SCRATCH),
    ComponentSectionParam(formatMessage(msgId, "digital savings - ")),
    ComponentTitleParam("scratch_card"),
    ComponentReferenceParam("scratching")
  )

  override val params get() = components

  /**
   * Fetched from the clock on each read, so repeated reads may differ.
   */
  override val timestamp: Long get() = AnalyticsEvent2.Clock2.now2()

  override val name: AnalyticsEvent get() = interactionType

  override val context: EventContext? get() = null

  override val origin: EventOrigin? get() = null
}
