/*
 * Bundles booklet state, stamp image url and membership flag for the overview.
 */
package app.velsario.overview

import app.stamps4.StampsState

data class VelsaRioCampaignOverviewViewData(
    val bookletViewData: StampsState,
    val stampsImageUrl: String?,
    val isPremiumMember: Boolean
)
