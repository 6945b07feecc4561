/*
 * Describes a click on the "Enroll card" button among connected cards in the checkout receipt. The
 * constructor flag decides the innerText: true gives "B2B" and false gives "B2C". The action is
 * always ClickAction.
 */
package app.debitcard.tracking

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

class EnrollCardReceipt(isB2b: Boolean) : ComponentInteraction {
    override val action: ComponentInteraction.ActionType
        get() {
            val prefix = ComponentInteraction.ActionType.ClickAction
            return prefix
        }
    override val component: AnalyticsComponent = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.CheckoutReceipt,
        section = AnalyticsComponent.Section.ConnectedCards,
        componentType = AnalyticsComponent.ComponentType.RegularButton,
        subType = AnalyticsComponent.SubType.CustomSubType("Enroll card"),
        innerText = if (isB2b) "B2B" else "B2C"
    )
}
