/*
 * Describes a click on the "Set card alias" regular button among connected cards in the checkout
 * receipt via ComponentInteraction. Its component is built once per instance, and the action is
 * always ClickAction.
 */
package app.debitcard.tracking

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

class SetCardAliasReceipt : ComponentInteraction {
    override val action: ComponentInteraction.ActionType
        get() {
            val prefix = ComponentInteraction.ActionType.ClickAction
            return prefix
        }
    override val component: AnalyticsComponent = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.CheckoutReceipt,
        section = AnalyticsComponent.Section.ConnectedCards,
        componentType = AnalyticsComponent.ComponentType.RegularButton,
        subType = AnalyticsComponent.SubType.CustomSubType("Set card alias")
    )
}
