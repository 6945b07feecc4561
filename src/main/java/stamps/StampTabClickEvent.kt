package stamps

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

internal data class StampTabClickEvent(
    val buttonText: String
) : ComponentInteraction {
    /**
     * Only target varies between instances; every other field is fixed for tab clicks.
     */
    override val component: AnalyticsComponent get() = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.LoyaltyAndSavings,
        section = AnalyticsComponent.Section.VelsaRioShareStamps,
        componentType = AnalyticsComponent.ComponentType.TabNavigationBar,
        subType = AnalyticsComponent.SubType.SubTypeTab,
        target = buttonText,
        metaData1 = "",
        metaData2 = "",
        metaData3 = "",
        giftAmount = "",
    )

    /**
     * Tab selection is reported as a switch action rather than a click.
     */
    override fun getActionType() = ActionType.SwitchAction
}
