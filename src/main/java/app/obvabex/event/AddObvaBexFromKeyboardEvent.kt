package app.obvabex.event

import app.analytics.event.ComponentInteraction
import app.search2.SearchOrigin

/**
 * Event sent when a note is added from the keyboard.
 */
data class AddObvaBexFromKeyboardEvent(
    override val note: String,
    override val searchOrigin: SearchOrigin
) : ObvaBexEvent {
    override val action: ComponentInteraction.ActionType
        get() = ComponentInteraction.ActionType.OtherAction("add note via keyboard")
    /**
     * Same label as AddObvaBexEvent; only action tells the two apart.
     */
    override val label: String
        get() = ("new note")
}
