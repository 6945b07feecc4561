/*
 * Saving booster switch event that reports twice: through the inherited component-interaction
 * params and through the ComponentInteraction component. Both are derived from the switch's new
 * enabled value.
 */
package app.loyalty.stamps

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

class SavingBoosterToggleEvent(
    enabled: Boolean
) : ComponentInteractionEvent(
    state = if (!enabled) "inactive" else "active",
    actionName = "click"
), ComponentInteraction {
    override val action = ComponentInteraction.ActionType.ClickAction

    /**
     * The texts follow enabled. true gives reference "active", title "enable saving booster" and
     * the "activeren" inner text; false gives "inactive", "disable saving booster" and the
     * "geactiveerd" inner text.
     */
    override val component: AnalyticsComponent =
        AnalyticsComponent(
            team = AnalyticsComponent.ComponentTeam.LoyaltyAndSavings,
            section = AnalyticsComponent.Section.DorviRel,
            componentType = AnalyticsComponent.ComponentType.Header,
            subType = AnalyticsComponent.SubType.SubTypeSwitch,
            innerText = if (enabled) "2x Sneller sparen activeren" else "2x Sneller sparen geactiveerd",
            title = if (enabled) "enable saving booster" else "disable saving booster",
        )
}
