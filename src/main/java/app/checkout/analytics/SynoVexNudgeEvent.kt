/*
 * Describes a click on the delivery bundle nudge button in checkout with fixed parameters.
 */
package app.checkout.analytics

import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.AppScreen
import my.ComponentActionParam
import my.ComponentSectionParam
import my.ComponentTitleParam
import my.ComponentType
import my.ComponentTypeParam
import tracking.EventContext
import tracking.EventOrigin
import my.PromptAction
import my.StringEventParam

class SynoVexNudgeEvent : AnalyticsEvent2 {
    /**
     * Uses the CLICK event name rather than COMPONENT_INTERACTION, which the other param-list
     * events here use, so it is reported under a different event name.
     */
    override val name = AnalyticsEvent.CLICK
    override val params: List<StringEventParam> = listOf(
        ComponentTypeParam(ComponentType.BUTTON),
        ComponentActionParam(PromptAction.CLICK),
        ComponentSectionParam(AppScreen.CHECKOUT),
        ComponentTitleParam("delivery bundle nudge"),
    )
    /**
     * Only the params list describes this event. Context and origin are always null.
     */
    override val context: EventContext? get() = null
    override val origin: EventOrigin? get() = null
}
