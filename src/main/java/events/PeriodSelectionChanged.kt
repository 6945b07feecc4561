package events

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction
import app.analytics.event.ComponentInteraction.ActionType

/**
 * Emitted when a week is picked in the bonus overview's period sheet: the row's period text, and the
 * overview's path suffix of that week ("/volgende-week" for the next week, empty for the current one).
 */
data class PeriodSelectionChanged(private val period: String, private val url: String) : ComponentInteraction {
    private val tabKind = ActionType.SwitchAction
    private val tabConfig = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.PromotionsAndInspiration,
        section = AnalyticsComponent.Section.Bonus,
        componentType = AnalyticsComponent.ComponentType.BottomSheet,
        innerText = period,
        targetUrl = "/bonus$url",
    )

    override val action: ActionType get() = tabKind
    override val component: AnalyticsComponent get() = tabConfig
    override fun toAnalyticsMap(): Map<String, String> = super.toAnalyticsMap()
}
