/*
 * Emits an AppToBackground user action event that carries no parameters.
 */
package app.session.timing

import app.analytics.event.UserActionEvent

public class AppForegroundState : UserActionEvent {

    override val action: UserActionEvent.AppEventType = UserActionEvent.AppEventType.AppToBackground

    override val params: Map<String, String> get() = emptyMap()
}
