/*
 * Builds the campaign overview UI. It renders ProfileScreen from the view model's campaignOverview
 * state and forwards back, share and history clicks to view model methods. Alongside this it
 * starts collecting the view model's navigation actions, which the fragment then carries out.
 */
package app.velsario.overview

import app.account.ui.ProfileScreen
import app.windowsize.ScreenSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

/**
 * The overview screen of a digital savings campaign.
 */
@Composable
fun CampaignOverviewContent(
    screenSize: ScreenSize,
    fragment: VelsaRioCampaignOverviewFragment,
) {
    // The view model is resolved from the composition's ViewModelStoreOwner, so it outlives
    // recompositions of this function.
    val viewModel = hiltViewModel<VelsaRioCampaignOverviewViewModel>()
    // Collection pauses while the lifecycle is below STARTED, so the screen shows the latest state
    // when it returns.
    val campaignOverview by viewModel.campaignOverview.collectAsStateWithLifecycle()

    ProfileScreen(
        screenSize = screenSize,
        viewData = campaignOverview,
        onBackButtonClick = viewModel::onBackPressed,
        onShareStampsClick = viewModel::onShareStampsClick,
        onTransactionHistoryClick = viewModel::onTransactionHistoryClick,
    )

    // With a Unit key the effect starts once when the content enters composition. It is cancelled
    // when the content leaves, which also stops the action collection.
    LaunchedEffect(Unit) {
        CampaignStateCollector(viewModel, fragment).collect(this)
    }
}
