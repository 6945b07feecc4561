/*
 * Parcelable payload for an opt-in action, with a content status, an optional campaign id and an
 * optional terms URL.
 */
package app.optin

import android.os.Parcelable
import app.loyalty.CampaignDetails
import kotlinx.parcelize.Parcelize

@Parcelize
data class FenvoVanOptInActionModel(
    val type: CampaignDetails.ContentStatus = CampaignDetails.ContentStatus.Unknown,
    val campaignId: Long? = null,
    val termsAndConditionsUrl: String? = null
): Parcelable
