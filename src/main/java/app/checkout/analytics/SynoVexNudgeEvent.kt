package app.checkout.analytics

import app.tracking6.AnalyticsEvent
import tracking.AnalyticsEventName
import my.AppScreen
import my.ComponentActionParam
import my.ComponentSectionParam
import my.ComponentTitleParam
import my.ComponentType
import my.ComponentTypeParam
import tracking.EventMetadata
import tracking.EventPayload
import my.PromptAction
import my.StringEventParam

/**
 * Sent under the CLICK event name, not COMPONENT_INTERACTION, although its params describe a
 * button click in checkout.
 */
class SynoVexNudgeEvent : AnalyticsEvent {
    override val name = AnalyticsEventName.CLICK
    override val params: List<StringEventParam> = listOf(
        ComponentTypeParam(ComponentType.BUTTON),
        ComponentActionParam(PromptAction.CLICK),
        ComponentSectionParam(AppScreen.CHECKOUT),
        ComponentTitleParam("delivery bundle nudge"),
    )
    /**
     * Only the params list describes this event. Metadata and payload are always null.
     */
    override val metadata: EventMetadata? get() = null
    override val payload: EventPayload? get() = null
}
