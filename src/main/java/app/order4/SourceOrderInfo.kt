/*
 * Builds the analytics interaction for leaving or acting on the "Hoe doe jij boodschappen?" bottom
 * sheet. The Source picks both the action type and the reported inner text. The flag picks the
 * subtitle, and first-time users get an extra additionalInfo marker. Both when expressions over
 * the sealed Source list every object without an else, so a new source cannot compile until it is
 * added to each.
 */
package app.order4

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction
import app.analytics.event.ComponentInteraction.ActionType

internal class SourceOrderInfo(
    source: Source,
    isEventEnabled: Boolean,
    isFirstTimeUser: Boolean,
) : ComponentInteraction {

    sealed interface Source {
        data object SelectSlotButton : Source
        data object ContinueButton : Source
        data object CloseIcon : Source
        data object Swipe : Source
        data object OnTouchOutsideArea : Source
    }

    /**
     * Swipe and outside taps count as closing the sheet, while all three buttons, the close icon
     * included, count as clicks.
     */
    override val action = when (source) {
        Source.Swipe,
        Source.OnTouchOutsideArea,
        -> ActionType.CloseAction

        Source.SelectSlotButton,
        Source.ContinueButton,
        Source.CloseIcon,
        -> ActionType.ClickAction
    }

    override val component = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.ListAndOrders,
        section = AnalyticsComponent.Section.GarleTro,
        componentType = AnalyticsComponent.ComponentType.BottomSheet,
        subType = AnalyticsComponent.SubType.SubTypeButton,
        innerText = when (source) {
            Source.SelectSlotButton -> "Kies je bestelmoment"
            Source.ContinueButton -> "Verder winkelen"
            Source.CloseIcon -> "Close"
            Source.OnTouchOutsideArea -> "Negative space"
            Source.Swipe -> "Swipe"
        },
        title = "Hoe doe jij boodschappen?",
        subTitle = if (isEventEnabled) "Online bestellen" else "In de winkel",
        targetUrl = null,
        additionalInfo = if (isFirstTimeUser) "intent change" else null,
    )
}
