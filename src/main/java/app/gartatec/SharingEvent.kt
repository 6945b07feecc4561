/*
 * One-shot navigation events for the stamps-receiving screen. Each event closes the screen, opens
 * a campaign detail by id, opens a gift request with content and balance, or asks for opt-in.
 */
package app.gartatec

import app.loyalty.LoyaltyProgramContentModel
import app.optin.OptInState

internal sealed class SharingEvent {
    data object Close : SharingEvent()

    data class SavingsCampaignDetail(val campaignId: Long) : SharingEvent()

    data class GiftRequest(
        val content: LoyaltyProgramContentModel,
        val balance: Int
    ) : SharingEvent()

    data class OptInRequired(val action: OptInState.OpenOptInState) : SharingEvent()
}
