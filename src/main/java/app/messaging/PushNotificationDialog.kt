package app.messaging

import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.AppScreen
import my.ComponentActionParam
import my.ComponentSectionParam
import my.ComponentTitleParam
import my.ComponentTypeParam
import my.StringEventParam
import tracking.EventContext
import tracking.EventOrigin

/**
 * The member's answer to the push notifications prompt of checkout's completed step, in the shape of the checkout's
 * InformationDialogueEvent.
 */
open class PushNotificationDialog(action: DialogAction) : AnalyticsEvent2 {
    override val name = AnalyticsEvent.COMPONENT_INTERACTION
    override val params: List<StringEventParam> = listOf(
        ComponentTypeParam("dialogue"),
        ComponentSectionParam(AppScreen.CHECKOUT),
        ComponentActionParam(action.promptAction),
        ComponentTitleParam("push notifications"),
    )
    override val context: EventContext? get() = null
    override val origin: EventOrigin? get() = null
}
