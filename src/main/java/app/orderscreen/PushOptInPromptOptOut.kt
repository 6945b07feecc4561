/*
 * Records that the bonus push opt-in bottom sheet was dismissed, as an analytics interaction. The
 * shared formatter builds both the summary and the analytics map from the action and component
 * below.
 */
package app.orderscreen

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

/**
 * The bonus tab's push notification opt-in sheet was declined.
 */
class PushOptInPromptOptOut : ComponentInteraction {

    override val action = ComponentInteraction.ActionType.DismissAction

    override val component = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.PromotionsAndInspiration,
        section = AnalyticsComponent.Section.Bonus,
        componentType = AnalyticsComponent.ComponentType.BottomSheet,
        subType = AnalyticsComponent.SubType.CustomSubType("push opt-in"),
    )

    /**
     * This is computed on every read and is not stored.
     */
    override val summary: String
        get() = ComponentInteraction.ComponentInteractionFormatter.describe(this)

    override fun toAnalyticsMap(): Map<String, String> =
        ComponentInteraction.ComponentInteractionFormatter.toAnalyticsMap(this)
}
