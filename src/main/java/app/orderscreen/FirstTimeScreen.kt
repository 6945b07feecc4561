/*
 * Builds the analytics view event for the shopping-intent modal, whose innerText reports the
 * chosen mode. A true isOnline maps to "ecom", false to "store", and null, which is used when no
 * mode is chosen yet, to "first time". label is declared before component, so it is already set
 * when the eagerly built component reads it.
 */
package app.orderscreen

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

class FirstTimeScreen(isOnline: Boolean?) : ComponentInteraction {

    override val action = ComponentInteraction.ActionType.ViewAction

    private val label: String? = when (isOnline) {
        true -> "ecom"
        false -> "store"
        null -> "first time"
    }

    override val component = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.ListAndOrders,
        section = AnalyticsComponent.Section.GarleTro,
        componentType = AnalyticsComponent.ComponentType.Modal,
        subType = AnalyticsComponent.SubType.CustomSubType("Hoe doe jij boodschappen?"),
        innerText = label,
    )

    override val summary: String
        get() = ComponentInteraction.ComponentInteractionFormatter.describe(this)
    override fun toAnalyticsMap(): Map<String, String> =
        ComponentInteraction.ComponentInteractionFormatter.toAnalyticsMap(this)
}
