package app.session.timing

import app.analytics.event.UserActionEvent

public class AppForegroundState : UserActionEvent {

    /**
     * Always reports the app-to-background transition, whatever the state.
     */
    override val transition: UserActionEvent.Transition = UserActionEvent.Transition.AppToBackground

    /**
     * Sends no extra parameters.
     */
    override fun extraParams(): Map<String, String> = emptyMap()
}
