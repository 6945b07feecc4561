/*
 * Reports a button click as a component-interaction analytics event. It uses the same
 * five-parameter shape as the other scratch-card events but has its own title and reference
 * strings.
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

class BackToOverviewComponent(msgId: Long) : AnalyticsEvent2 {
  val interactionType: AnalyticsEvent = AnalyticsEvent.COMPONENT_INTERACTION
  /**
   * The section text comes from formatMessage with msgId and the prefix. The list is made once and
   * shared by every params read.
   */
  val component: List<EventParam<*>> = listOf(
    ComponentTypeParam(ComponentType.BUTTON),
    ComponentActionParam(PromptAction.CLICK),
    ComponentSectionParam(formatMessage(msgId, "digital savings - ")),
    ComponentTitleParam("terug naar overzicht"),
    ComponentReferenceParam("helaas er ging iets mis")
  )

  override val params get() = component


  override val timestamp: Long get() = AnalyticsEvent2.Clock2.now2()

  override val name: AnalyticsEvent get() = interactionType

  override val context: EventContext? get() = null

  override val origin: EventOrigin? get() = null

}
