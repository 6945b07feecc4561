/*
 * Describes a click on a checkout receipt accordion as a component interaction. The caller's text
 * becomes the subtype, and the open state becomes the inner text.
 */
package app.checkout.analytics

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction
import app.analytics.event.ComponentInteraction.ActionType

internal class AccordionToggleEvent(
    text: String,
    expanded: Boolean
) : ComponentInteraction {

    /**
     * An expanded toggle reports "expand" and a collapsed one reports "collapse". The action stays
     * a click either way.
     */
    override val component: AnalyticsComponent = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.CheckoutReceipt,
        section = AnalyticsComponent.Section.Checkout,
        componentType = AnalyticsComponent.ComponentType.CustomComponentType("Accordion"),
        subType = AnalyticsComponent.SubType.CustomSubType(text),
        innerText = if(expanded) "expand" else "collapse",
    )

    override val action: ComponentInteraction.ActionType = ActionType.ClickAction
}
