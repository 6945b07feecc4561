/*
 * Reports a click on a button as a component-interaction analytics event whose parameter list is
 * fixed when the object is built.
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

class ExitButtonComponent(msgId: Long) : AnalyticsEvent2 {
  val interactionType: AnalyticsEvent = AnalyticsEvent.COMPONENT_INTERACTION
  /**
   * The five parameters come in a set order of type, action, section, title and reference, and
   * only the section depends on msgId.
   */
  val component: List<EventParam<*>> = listOf(
    ComponentTypeParam(ComponentType.BUTTON),
    ComponentActionParam(PromptAction.CLICK),
    ComponentSectionParam(formatMessage(msgId, "digital savings - ")),
    ComponentTitleParam("exit_button"),
    ComponentReferenceParam("helaas er ging iets mis")
  )

  override val params get() = component


  /**
   * Computed on each read from the clock, so it reflects when it is read, not when the object was
   * made.
   */
  override val timestamp: Long get() = AnalyticsEvent2.Clock2.now2()

  override val name: AnalyticsEvent get() = interactionType

  override val context: EventContext? get() = null

  override val origin: EventOrigin? get() = null

}
