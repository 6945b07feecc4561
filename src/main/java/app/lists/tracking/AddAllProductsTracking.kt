/*
 * Describes one fixed analytics interaction through ComponentInteraction. It pairs one component
 * descriptor for a button in the favorite details section with a named other-action.
 */
package app.lists.tracking

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

/**
 * Declared as an object, so every caller shares one instance and reads the same descriptor and
 * action values.
 */
object AddAllProductsTracking : ComponentInteraction {
    // Model
    private val addAllProductsModel: AnalyticsComponent = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.ListAndOrders,
        section = AnalyticsComponent.Section.FavoriteDetails,
        componentType = AnalyticsComponent.ComponentType.TabNavigationBar,
        subType = AnalyticsComponent.SubType.SubTypeButton,
        title = "Voeg alles toe"
    )

    // Action
    private val addAllProductsEvent = ComponentInteraction.ActionType.OtherAction("add all products")

    override val component: AnalyticsComponent
        get() = addAllProductsModel

    override val action: ComponentInteraction.ActionType
        get() = addAllProductsEvent
}
