/*
 * Maps a boolean login outcome to one of two action types; the event carries no parameters.
 */
package app.analytics.events

import app.analytics.event.UserActionEvent

/**
 * An analytic event for login result
 */
class LoginResultEvent(loginSuccessful : Boolean) : UserActionEvent {

    override val action: UserActionEvent.AppEventType =  when (loginSuccessful) {
        true -> UserActionEvent.AppEventType.LoginSuccessful

        false -> UserActionEvent.AppEventType.LoginUnsuccessful
    }

    /**
     * Empty on every read, so only the action tells success from failure.
     */
    override val params: Map<String, String>
        get() = emptyMap()
}
