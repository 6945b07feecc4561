/*
 * Describes a click on the "Edit card" control among connected cards in the checkout receipt
 * through ComponentInteraction. It differs from DeleteCardReceipt only by the icon component type
 * and the subtype text.
 */
package app.debitcard.tracking

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

class EditCardReceipt : ComponentInteraction {
    override val action: ComponentInteraction.ActionType
        get() {
            val prefix = ComponentInteraction.ActionType.ClickAction
            return prefix
        }
    override val component: AnalyticsComponent = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.CheckoutReceipt,
        section = AnalyticsComponent.Section.ConnectedCards,
        componentType = AnalyticsComponent.ComponentType.ComponentTypeIcon,
        subType = AnalyticsComponent.SubType.CustomSubType("Edit card")
    )
}
