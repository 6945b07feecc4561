/*
 * Describes a plain click on a tab navigation bar button in the favorite details section as a
 * ComponentInteraction, with a fixed component descriptor.
 */
package app.lists.tracking

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

class DeleteListTracking : ComponentInteraction {

    // Model
    private val listModel: AnalyticsComponent = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.ListAndOrders,
        section = AnalyticsComponent.Section.FavoriteDetails,
        componentType = AnalyticsComponent.ComponentType.TabNavigationBar,
        subType = AnalyticsComponent.SubType.SubTypeButton,
        title = "Verwijder lijst"
    )

    // Action
    private val deleteEvent = ComponentInteraction.ActionType.ClickAction

    override val component: AnalyticsComponent
        get() = listModel

    /**
     * Uses the generic ClickAction rather than a named OtherAction, so no action label is
     * attached.
     */
    override val action: ComponentInteraction.ActionType
        get() = deleteEvent
}
