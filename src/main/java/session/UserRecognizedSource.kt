/*
 * Supplies a parameterless UserRecognized user-action event; action always returns the same stored
 * type.
 */
package session

import app.analytics.event.UserActionEvent

class UserRecognizedSource : UserActionEvent {
    private val source = UserActionEvent.AppEventType.UserRecognized
    override val action: UserActionEvent.AppEventType get() = source
    override val params: Map<String, String> get() = emptyMap()
}
