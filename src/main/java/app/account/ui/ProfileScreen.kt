/*
 * Renders the profile screen by placing campaign overview content inside the VelsaRio campaign
 * overview layout. The back handler goes straight to the layout, and the share-stamps and
 * transaction-history handlers go to the content.
 */
package app.account.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.velsario.overview.VelsaRioCampaignOverviewViewData as CampaignOverviewViewData
import app.windowsize.ScreenSize

@Composable
fun ProfileScreen(
    screenSize: ScreenSize,
    viewData: CampaignOverviewViewData,
    onBackButtonClick: () -> Unit,
    onShareStampsClick: () -> Unit,
    onTransactionHistoryClick: () -> Unit,
) {
    VelsaRioCampaignOverviewLayout(
        screenSize = screenSize,
        onBackButtonClick = onBackButtonClick,
        content = remember(onShareStampsClick, onTransactionHistoryClick, viewData) {
            CampaignOverviewContent(
                overviewState = viewData,
                onActionClick = onShareStampsClick,
                onSecondaryClick = onTransactionHistoryClick
            )
        }
    )
}
