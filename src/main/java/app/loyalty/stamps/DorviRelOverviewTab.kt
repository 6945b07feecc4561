/*
 * Describes the analytics event for switching tabs on the purchase stamps overview. The component
 * fields are fixed, and only innerText changes, carrying the tab title passed in.
 */
package app.loyalty.stamps

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

class DorviRelOverviewTab(tabTitle: String) : ComponentInteraction {
    override val component = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.LoyaltyAndSavings,
        section = AnalyticsComponent.Section.DorviRel,
        componentType = AnalyticsComponent.ComponentType.TabNavigationBar,
        subType = AnalyticsComponent.SubType.SubTypeTab,
        innerText = tabTitle,
        title = "Purchase Stamps Overview"
    )
    /**
     * Every instance reports the same switch action, whichever tab is chosen.
     */
    override val action = ComponentInteraction.ActionType.SwitchAction
}
