/*
 * Builds the click event from the shopping-intent modal by combining the chosen mode, the clicked
 * control and whether the intent is being changed. The three derived labels are declared above
 * component, so they are already set when its eager initialiser reads them.
 */
package app.orderscreen

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

class OrderMethodScreen(
    isOnline: Boolean,
    clickSource: ClickSource,
    intentChange: Boolean,
) : ComponentInteraction {

    override val action = ComponentInteraction.ActionType.ClickAction

    private val parentLabel = if (intentChange) "intent change" else null

    /**
     * Online with BottomLink gives "Verder winkelen" and online with PrimaryButton gives "Kies je
     * bestelmoment". Offline with BottomLink matches no branch, so innerText is null.
     */
    private val subTypeLabel = when {
        isOnline && clickSource is ClickSource.BottomLink -> "Verder winkelen"
        isOnline && clickSource is ClickSource.PrimaryButton -> "Kies je bestelmoment"
        !isOnline && clickSource is ClickSource.PrimaryButton -> "Verder winkelen"
        else -> null
    }

    private val label = if (isOnline) "Online bestellen" else "In de winkel"

    override val component = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.ListAndOrders,
        section = AnalyticsComponent.Section.GarleTro,
        componentType = AnalyticsComponent.ComponentType.Modal,
        subType = AnalyticsComponent.SubType.SubTypeButton,
        innerText = subTypeLabel,
        title = "Hoe doe jij boodschappen?",
        subTitle = label,
        targetUrl = parentLabel,
    )

    override val summary: String
        get() = ComponentInteraction.ComponentInteractionFormatter.describe(this)
    override fun toAnalyticsMap(): Map<String, String> =
        ComponentInteraction.ComponentInteractionFormatter.toAnalyticsMap(this)
}
