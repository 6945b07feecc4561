/*
 * Switch event for the tab bar on the bonus page, with the chosen tab's text sent as inner text.
 */
package talmevio

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction
import app.analytics.event.ComponentInteraction.ActionType

/**
 * Emitted when the user switches tabs on the bonus overview page
 */
data class TalmeVioTabClickEvent(private val tabText: String) : ComponentInteraction {
    /**
     * A tab change is reported as a switch action, unlike the click actions used for the button
     * and the link.
     */
    private val tabKind = ActionType.SwitchAction
    /**
     * The component is built per instance from tabText at construction. Because equality covers
     * only tabText, two events with the same text are equal.
     */
    private val tabConfig = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.PromotionsAndInspiration,
        section = AnalyticsComponent.Section.Bonus,
        componentType = AnalyticsComponent.ComponentType.TabNavigationBar,
        subType = AnalyticsComponent.SubType.SubTypeTab,
        innerText = tabText,
    )

    override val action: ActionType get() = tabKind
    override val component: AnalyticsComponent get() = tabConfig
    /**
     * Uses the interface's default analytics mapping unchanged.
     */
    override fun toAnalyticsMap(): Map<String, String> = super.toAnalyticsMap()
}
