/*
 * Fixed click event for a regular link in the Featured section, owned by the promotions team, with
 * the link text sent as inner text.
 */
package talmevio

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction
import app.analytics.event.ComponentInteraction.ActionType

/**
 * Emitted when the user presses 'Toon alle' on the highlighted bonus overview page
 */
object ShowAllTab : ComponentInteraction {
    /**
     * Both values are built once, because the object only ever describes one constant component.
     */
    private val tabKind = ActionType.ClickAction
    private val tabConfig = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.PromotionsAndInspiration,
        section = AnalyticsComponent.Section.Featured,
        componentType = AnalyticsComponent.ComponentType.RegularLink,
        subType = AnalyticsComponent.SubType.SubTypeLink,
        innerText = "Toon alle",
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
