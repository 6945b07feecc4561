/*
 * Analytics event for a note being shown in search results, reported with action "view note".
 */
package app.obvabex.event

import app.analytics.event.ComponentInteraction
import app.search2.SearchOrigin

data class ViewObvaBexEvent(
    override val note: String,
    override val searchOrigin: SearchOrigin,
    val isAdded: Boolean
) : ObvaBexEvent {
    override val action: ComponentInteraction.ActionType
        get() = ComponentInteraction.ActionType.OtherAction("view note")
    /**
     * Set once at construction: true gives "added note", false gives "new note".
     */
    override val label: String = if (isAdded) "added note" else "new note"
}
