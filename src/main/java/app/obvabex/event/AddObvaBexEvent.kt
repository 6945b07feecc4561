/*
 * Analytics event for adding a note from search results, reported with action "add note" and label
 * "new note".
 */
package app.obvabex.event

import app.analytics.event.ComponentInteraction
import app.search2.SearchOrigin

data class AddObvaBexEvent(
    override val note: String,
    override val searchOrigin: SearchOrigin
) : ObvaBexEvent {
    override val action: ComponentInteraction.ActionType
        get() = ComponentInteraction.ActionType.OtherAction("add note")
    override val label: String
        get() = ("new note")
}
