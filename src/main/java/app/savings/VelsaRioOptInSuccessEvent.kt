/*
 * Builds the click interaction for the opt-in button, with a fixed loyalty component whose extra
 * info depends on the campaign.
 */
package app.savings

import app.analytics.event.AnalyticsComponent
import app.analytics.event.AnalyticsComponent.ComponentTeam
import app.analytics.event.AnalyticsComponent.ComponentType
import app.analytics.event.AnalyticsComponent.Section
import app.analytics.event.AnalyticsComponent.SubType
import app.analytics.event.ComponentInteraction
import app.analytics.event.ComponentInteraction.ActionType
import app.loyalty.CampaignDetails
import app.optin.FenvoVanOptInActionModel

internal data class VelsaRioOptInSuccessEvent(
    private val model: FenvoVanOptInActionModel,
) : ComponentInteraction {
    /**
     * This is a getter, so each read builds a new component from the model's current values.
     * additionalInfo is "express-store" when the content status is ToGo; otherwise it is the
     * campaign id as text, so an id of 42 gives "42".
     */
    override val component: AnalyticsComponent
        get() = AnalyticsComponent(
            team = ComponentTeam.LoyaltyAndSavings,
            section = Section.VelsaRio,
            componentType = ComponentType.RegularButton,
            subType = SubType.SubTypeButton,
            innerText = "Ik doe mee",
            title = "",
            subTitle = "",
            targetUrl = "",
            additionalInfo = if (model.type == CampaignDetails.ContentStatus.ToGo) "express-store" else model.campaignId.toString(),
        )
    override val action: ActionType
        get() = ActionType.ClickAction
}
