/*
 * Component interaction reported as a "cross off" other-action on a custom Product component of
 * the ListAndOrders team.
 */
package app.zalvolor

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

internal class ZalvoLorProductEvent(
    productTitle: String,
    productWebShopId: String,
    productNasaNumber: String,
) : ComponentInteraction {

    /**
     * Number 42, title Milk and web shop id w1 give inner text "42 - Milk" and sub-type "Milk -
     * w1".
     */
    private val contentDescription = "$productNasaNumber - $productTitle"

    private val eventName = "$productTitle - $productWebShopId"

    private val event = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.ListAndOrders,
        section = AnalyticsComponent.Section.Lansaza,
        componentType = AnalyticsComponent.ComponentType.CustomComponentType("Product"),
        subType = AnalyticsComponent.SubType.CustomSubType(eventName),
        innerText = contentDescription,
    )

    private val zalvoLorAction = ComponentInteraction.ActionType.OtherAction("cross off")

    /**
     * Both getters return the same instances, built once at construction.
     */
    override val action: ComponentInteraction.ActionType get() = zalvoLorAction

    override val component: AnalyticsComponent get() = event
}
