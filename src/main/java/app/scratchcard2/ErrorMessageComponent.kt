/*
 * Reports an overlay being shown as a component-interaction analytics event, typed as a VIEW with
 * the OVERLAY action rather than as a button click.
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

class ErrorMessageComponent(msgId: Long) : AnalyticsEvent2 {
  val interactionType: AnalyticsEvent = AnalyticsEvent.COMPONENT_INTERACTION
  /**
   * Fixed at construction from msgId, and no getter rebuilds it.
   */
  val components: List<EventParam<*>> = listOf(
    ComponentTypeParam(ComponentType.VIEW),
    ComponentActionParam(PromptAction.OVERLAY),
    ComponentSectionParam(formatMessage(msgId, "digital savings - ")),
    ComponentTitleParam("helaas, er ging iets mis"),
    ComponentReferenceParam("error")
  )

  override val params get() = components


  /**
   * Each read asks the clock again.
   */
  override val timestamp: Long get() = AnalyticsEvent2.Clock2.now2()

  override val name: AnalyticsEvent get() = interactionType

  /**
   * Both context and origin are reported as null for every instance.
   */
  override val context: EventContext? get() = null

  override val origin: EventOrigin? get() = null

}
