/*
 * Builds a receipt-team interaction for a click on a checkout help icon, giving each FAQ section
 * its own title.
 */
package app.checkout.analytics

import app.analytics.event.AnalyticsComponent
import app.analytics.event.AnalyticsComponent.ComponentTeam
import app.analytics.event.AnalyticsComponent.ComponentType
import app.analytics.event.AnalyticsComponent.Section
import app.analytics.event.ComponentInteraction
import app.analytics.event.ComponentInteraction.ActionType
import checkout.orderoverview.faq.FaqSection

/**
 * Click on a help icon in checkout, titled after the given FAQ section.
 */
class HelpFaqReceipt(section: FaqSection) : ComponentInteraction {

    override val component = AnalyticsComponent(
        team = ComponentTeam.CheckoutReceipt,
        section = Section.Checkout,
        componentType = ComponentType.ComponentTypeIcon,
        title = when (section) {
            FaqSection.GENERAL_ROOT -> "Help"
            FaqSection.DCT,
            FaqSection.DCT_ROOT -> "DCT FAQ"
            FaqSection.IDEAL -> "iDEAL FAQ"
            FaqSection.BANCONTACT_ROOT -> "Bancontact FAQ"
            FaqSection.DISABLED_PAD -> "Disabled pay at delivery"
        },
    )

    override val action = ActionType.ClickAction
}
