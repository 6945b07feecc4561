/*
 * Analytics record for a click on a regular button, tagged as a click action. The component is
 * rebuilt from the two constructor values each time it is read.
 */
package stamps

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction
import app.analytics.event.ComponentInteraction.ActionType

internal data class GiftOrRequestStampsFormButtonClickEvent(
    val buttonText: String,
    val giftAmount: String
) : ComponentInteraction {
    /**
     * The button text goes to innerText and the gift amount, already a string, goes to
     * additionalInfo. Title, subtitle and target URL stay empty.
     */
    override val component: AnalyticsComponent get() = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.LoyaltyAndSavings,
        section = AnalyticsComponent.Section.VelsaRioShareStamps,
        componentType = AnalyticsComponent.ComponentType.RegularButton,
        subType = AnalyticsComponent.SubType.SubTypeButton,
        innerText = buttonText,
        title = "",
        subTitle = "",
        targetUrl = "",
        additionalInfo = giftAmount,
    )

    override val action: ActionType get() = ActionType.ClickAction
}
