/*
 * Describes setting the default card among connected cards in the checkout receipt via
 * ComponentInteraction. The component type is a custom "Radio button" rather than a built-in type,
 * yet the action is still reported as ClickAction.
 */
package app.debitcard.tracking

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

class SetDefaultCardReceipt : ComponentInteraction {
    override val action: ComponentInteraction.ActionType
        get() {
            val prefix = ComponentInteraction.ActionType.ClickAction
            return prefix
        }
    override val component: AnalyticsComponent = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.CheckoutReceipt,
        section = AnalyticsComponent.Section.ConnectedCards,
        componentType = AnalyticsComponent.ComponentType.CustomComponentType("Radio button"),
        subType = AnalyticsComponent.SubType.CustomSubType("Set default card")
    )
}
