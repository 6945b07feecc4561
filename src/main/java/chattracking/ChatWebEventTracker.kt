/*
 * Turns each prompt answer into one component-interaction event with fixed dialogue, customer
 * service section and title params, differing only in the action, and hands it to the event
 * tracker.
 */
package chattracking

import app.tracking6.EventTracker
import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.AppScreen
import my.ComponentActionParam
import my.ComponentSectionParam
import my.ComponentTitleParam
import my.ComponentTypeParam
import my.PromptAction
import my.StringEventParam
import tracking.EventContext
import tracking.EventOrigin

/** The member's answers to the chat's push notifications prompt. */
class ChatWebEventTracker(private val eventTracker: EventTracker) {

    /** Not now, or the prompt cancelled ([cancelled]). */
    fun notNowClicked(cancelled: Boolean = false) =
        eventTracker.track(PushPromptEvent(if (cancelled) PromptAction.CANCEL else PromptAction.DECLINE))

    /**
     * Unlike notNowClicked, this has no cancel variant: acceptance always tracks ACCEPT.
     */
    fun positiveClicked() = eventTracker.track(PushPromptEvent(PromptAction.ACCEPT))

    class PushPromptEvent(action: PromptAction) : AnalyticsEvent2 {
        override val name = AnalyticsEvent.COMPONENT_INTERACTION
        override val params: List<StringEventParam> = listOf(
            ComponentTypeParam("dialogue"),
            ComponentSectionParam(AppScreen.CUSTOMER_SERVICE),
            ComponentActionParam(action),
            ComponentTitleParam("push notifications"),
        )
        // Both getters return null on every call, so these events carry no context or origin.
        override val context: EventContext? get() = null
        override val origin: EventOrigin? get() = null
    }
}
