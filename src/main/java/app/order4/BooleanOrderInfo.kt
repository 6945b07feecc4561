/*
 * Describes a view of the "Hoe doe jij boodschappen?" bottom sheet as an analytics interaction.
 * The nullable flag goes into additionalInfo as one of three labels.
 */
package app.order4

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction
import app.analytics.event.ComponentInteraction.ActionType

internal class BooleanOrderInfo(
    isEventEnabled: Boolean?,
) : ComponentInteraction {

    override val action = ActionType.ViewAction

    override val component = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.ListAndOrders,
        section = AnalyticsComponent.Section.GarleTro,
        componentType = AnalyticsComponent.ComponentType.BottomSheet,
        subType = null,
        innerText = null,
        title = "Hoe doe jij boodschappen?",
        subTitle = null,
        targetUrl = null,
        additionalInfo = when (isEventEnabled) {
            // A null flag gets its own label apart from false, so three distinct values reach
            // additionalInfo.
            null -> "first time"
            true -> "ecom"
            false -> "store"
        },
    )
}
