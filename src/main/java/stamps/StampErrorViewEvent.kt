/*
 * View-action analytics record for an error overlay, in the same team and section as the other
 * stamp events, rebuilt on every read.
 */
package stamps

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction
import app.analytics.event.ComponentInteraction.ActionType

internal data class StampErrorViewEvent(
    val buttonText: String,
    val errorMessage: String
) : ComponentInteraction {
    /**
     * Unlike the click events, errorMessage fills title while buttonText fills innerText.
     * Subtitle, target URL and additional info stay empty.
     */
    override val component: AnalyticsComponent get() = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.LoyaltyAndSavings,
        section = AnalyticsComponent.Section.VelsaRioShareStamps,
        componentType = AnalyticsComponent.ComponentType.ErrorMessage2,
        subType = AnalyticsComponent.SubType.SubTypeOverlay,
        innerText = buttonText,
        title = errorMessage,
        subTitle = "",
        targetUrl = "",
        additionalInfo = "",
    )

    override val action: ActionType get() = ActionType.ViewAction
}
