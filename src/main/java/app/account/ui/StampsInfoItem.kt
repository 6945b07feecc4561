/*
 * Builds a lazy-list item that renders the booklet content from the campaign overview view data.
 */
package app.account.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.stamps4.StampsState
import app.velsario.overview.VelsaRioCampaignOverviewViewData as CampaignOverviewViewData

internal fun StampsInfoItem(
    viewData: CampaignOverviewViewData,
    scaffold: PaddingValues
): @Composable LazyItemScope.() -> Unit = {
    val booklet = viewData.bookletViewData as StampsState.Available
    BookletContent(
        booklet = booklet,
        shouldRotate = viewData.isPremiumMember,
        pageIndicatorUrl = viewData.stampsImageUrl,
        paddingValues = scaffold
    )
}
