/*
 * Describes a plain click on a tab navigation bar button in the favorite details section, using
 * the generic click action.
 */
package app.lists.tracking

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

/**
 * Its descriptor and action differ from DeleteListTracking and RenameListTracking only in the
 * title text.
 */
class MoreOptionsTracking : ComponentInteraction {

    // Model
    private val listModel: AnalyticsComponent = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.ListAndOrders,
        section = AnalyticsComponent.Section.FavoriteDetails,
        componentType = AnalyticsComponent.ComponentType.TabNavigationBar,
        subType = AnalyticsComponent.SubType.SubTypeButton,
        title = "Meer opties"
    )

    // Action
    private val moreOptionsEvent = ComponentInteraction.ActionType.ClickAction

    override val component: AnalyticsComponent
        get() = listModel

    override val action: ComponentInteraction.ActionType
        get() = moreOptionsEvent
}
