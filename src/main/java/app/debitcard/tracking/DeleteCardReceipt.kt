/*
 * Describes a click on the "Delete card" regular button among connected cards in the checkout
 * receipt. It uses the ComponentInteraction model instead of AnalyticsEvent2. The component is
 * built once per instance, and the action getter always returns ClickAction.
 */
package app.debitcard.tracking

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

class DeleteCardReceipt : ComponentInteraction {
    override val action: ComponentInteraction.ActionType
        get() {
            val prefix = ComponentInteraction.ActionType.ClickAction
            return prefix
        }
    override val component: AnalyticsComponent = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.CheckoutReceipt,
        section = AnalyticsComponent.Section.ConnectedCards,
        componentType = AnalyticsComponent.ComponentType.RegularButton,
        subType = AnalyticsComponent.SubType.CustomSubType("Delete card")
    )
}
