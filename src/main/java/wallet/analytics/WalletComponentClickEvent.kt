/*
 * Describes a button click in the My Credit section for analytics, with the action always set to a
 * click.
 */
package wallet.analytics

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

data class WalletComponentClickEvent(
    private val componentAnalyticsName: String,
    private val accountType: String,
) : ComponentInteraction {

    override val action: ComponentInteraction.ActionType =
        ComponentInteraction.ActionType.ClickAction

    /**
     * Built anew on each read. The button's analytics name goes into innerText and the account
     * type into additionalInfo, while title is empty and subtitle and target URL are null.
     */
    override val component: AnalyticsComponent get() {
        return AnalyticsComponent(
            team = AnalyticsComponent.ComponentTeam.LoyaltyAndSavings,
            section = AnalyticsComponent.Section.MyCredit,
            componentType = AnalyticsComponent.ComponentType.RegularButton,
            subType = AnalyticsComponent.SubType.SubTypeButton,
            innerText = componentAnalyticsName,
            title = "",
            subTitle = null,
            targetUrl = null,
            additionalInfo = accountType
        )
    }

}
