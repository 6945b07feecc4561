/*
 * Builds the analytics description of the save button in a modal in the favorites overview. It
 * exposes a fixed component descriptor and a named action through the ComponentInteraction
 * getters.
 */
package app.lists.tracking

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

/**
 * A class rather than an object, so each instance builds its own descriptor, and its getters
 * return that instance's fields on every read.
 */
class ChangeListNameTracking : ComponentInteraction {
    // Model
    private val listModel: AnalyticsComponent = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.ListAndOrders,
        section = AnalyticsComponent.Section.FavoritesOverview,
        componentType = AnalyticsComponent.ComponentType.Modal,
        subType = AnalyticsComponent.SubType.SubTypeButton,
        innerText = "Opslaan",
        title = "Naam aanpassen"
    )

    // Action
    private val changeNameEvent = ComponentInteraction.ActionType.OtherAction("change list name")

    override val component: AnalyticsComponent
        get() = listModel

    override val action: ComponentInteraction.ActionType
        get() = changeNameEvent
}
