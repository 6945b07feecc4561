/*
 * Describes a click on the favorites tile in the favorites overview as a ComponentInteraction. It
 * uses a button list descriptor labelled by inner text and a named other-action.
 */
package app.lists.tracking

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

class FavoriteTileClickTracking() : ComponentInteraction {
    // Model
    private val listModel: AnalyticsComponent = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.ListAndOrders,
        section = AnalyticsComponent.Section.FavoritesOverview,
        componentType = AnalyticsComponent.ComponentType.ButtonList,
        subType = AnalyticsComponent.SubType.SubTypeButton,
        innerText = "Favoriete lijstjes"
    )

    // Action
    private val tileClickEvent = ComponentInteraction.ActionType.OtherAction("favorite tile click")

    /**
     * These block-bodied getters return the same instance field on every read, just as the
     * expression getters in the other trackers do.
     */
    override val component: AnalyticsComponent get() {
        return listModel
    }

    override val action: ComponentInteraction.ActionType get() {
        return tileClickEvent
    }
}
