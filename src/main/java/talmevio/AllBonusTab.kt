/*
 * Fixed click event for a regular button in the Bonus section, owned by the promotions team, with
 * the button's text sent as inner text.
 */
package talmevio

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction
import app.analytics.event.ComponentInteraction.ActionType

/**
 * Emitted when the user clicks the 'Bekijk alle Bonus' button
 */
object AllBonusTab : ComponentInteraction {
    /**
     * Both values are built once, because the object only ever describes one constant component.
     */
    private val tabKind = ActionType.ClickAction
    private val tabConfig = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.PromotionsAndInspiration,
        section = AnalyticsComponent.Section.Bonus,
        componentType = AnalyticsComponent.ComponentType.RegularButton,
        subType = AnalyticsComponent.SubType.SubTypeButton,
        innerText = "Bekijk alle Bonus",
    )

    /**
     * These getters return the stored values, so every read gets the same instances.
     */
    override val action: ActionType get() = tabKind
    override val component: AnalyticsComponent get() = tabConfig
    /**
     * Uses the interface's default analytics mapping unchanged.
     */
    override fun toAnalyticsMap(): Map<String, String> = super.toAnalyticsMap()
}
