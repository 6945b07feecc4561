/*
 * Describes a plain click on a tab navigation bar button in the favorite details section,
 * identified by its title alone.
 */
package app.lists.tracking

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

class RenameListTracking : ComponentInteraction {

    // Model
    private val listModel: AnalyticsComponent = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.ListAndOrders,
        section = AnalyticsComponent.Section.FavoriteDetails,
        componentType = AnalyticsComponent.ComponentType.TabNavigationBar,
        subType = AnalyticsComponent.SubType.SubTypeButton,
        title = "Naam aanpassen"
    )

    // Action
    private val renameEvent = ComponentInteraction.ActionType.ClickAction

    /**
     * Shares its title with ChangeListNameTracking, which reports a modal button in the favorites
     * overview with a named action instead.
     */
    override val component: AnalyticsComponent
        get() = listModel

    override val action: ComponentInteraction.ActionType
        get() = renameEvent
}
