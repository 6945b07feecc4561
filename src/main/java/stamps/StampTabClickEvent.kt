/*
 * Records a tab press as a switch action on a tab navigation bar component, with buttonText as
 * innerText.
 */
package stamps

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction
import app.analytics.event.ComponentInteraction.ActionType

internal data class StampTabClickEvent(
    val buttonText: String
) : ComponentInteraction {
    /**
     * Only innerText varies; every other text field is empty, and the component is rebuilt each
     * time it is read.
     */
    override val component: AnalyticsComponent get() = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.LoyaltyAndSavings,
        section = AnalyticsComponent.Section.VelsaRioShareStamps,
        componentType = AnalyticsComponent.ComponentType.TabNavigationBar,
        subType = AnalyticsComponent.SubType.SubTypeTab,
        innerText = buttonText,
        title = "",
        subTitle = "",
        targetUrl = "",
        additionalInfo = "",
    )

    override val action: ActionType get() = ActionType.SwitchAction
}
