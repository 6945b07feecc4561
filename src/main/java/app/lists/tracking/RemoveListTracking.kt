/*
 * Describes confirming list removal in a modal in the favorite details section as a
 * ComponentInteraction, with a descriptor holding both the modal title and the button text.
 */
package app.lists.tracking

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

class RemoveListTracking() : ComponentInteraction {
    // Model
    private val listModel: AnalyticsComponent = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.ListAndOrders,
        section = AnalyticsComponent.Section.FavoriteDetails,
        componentType = AnalyticsComponent.ComponentType.Modal,
        subType = AnalyticsComponent.SubType.SubTypeButton,
        innerText = "Lijst verwijderen",
        title = "Je lijst verwijderen"
    )

    // Action
    private val removeListEvent = ComponentInteraction.ActionType.OtherAction("remove list")

    override val component: AnalyticsComponent
        get() = listModel

    override val action: ComponentInteraction.ActionType
        get() = removeListEvent
}
