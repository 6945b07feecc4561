/*
 * Builds the campaign overview list by adding sections to a LazyListScope in a fixed order:
 * banner, share-stamps action, divider, transaction history, then stamps info. Because it
 * implements Function2, an instance can stand in for a LazyListScope.(PaddingValues) -> Unit
 * lambda.
 */
package app.account.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import app.velsario.overview.VelsaRioCampaignOverviewViewData as CampaignOverviewViewData
import app.rensatia.addSection
import app.stamps4.StampsState

class CampaignOverviewContent(
    val overviewState: CampaignOverviewViewData,
    val onActionClick: () -> Unit,
    val onSecondaryClick: () -> Unit,
) : Function2<LazyListScope, PaddingValues, Unit> {
    override fun invoke(lazyListScope: LazyListScope, paddingValues: PaddingValues) {
        addSection(lazyListScope) { BannerItem(paddingValues) }
        addSection(lazyListScope) { ShareStampsItem(onActionClick, paddingValues) }
        addSection(lazyListScope) { DividerItem(paddingValues) }
        addSection(lazyListScope) { TransactionHistoryItem(onSecondaryClick, paddingValues) }
        // Stamps info is added only when the booklet data is Available. Any other state ends the
        // list at transaction history.
        if (overviewState.bookletViewData is StampsState.Available) {
            addSection(lazyListScope) { StampsInfoItem(overviewState, paddingValues) }
        }
    }
}
