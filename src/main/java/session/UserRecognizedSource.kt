package session

import app.analytics.event.UserActionEvent

class UserRecognizedSource : UserActionEvent {
    private val source = UserActionEvent.Source.UserRecognized
    override fun getType(): UserActionEvent.Source = source
    override fun getProperties(): Map<String, String> = emptyMap()
}
