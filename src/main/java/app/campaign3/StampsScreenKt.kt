/*
 * Renders the campaign screen by picking one of three layouts from a CampaignState. ScreenContent
 * is the entry point: Loading shows a centered spinner, Error shows a scaffold with a back button
 * and a retry indicator, and CampaignInfo hands the view data, the selected tab and most callbacks
 * on to VelsaRioScreen. Nothing here holds state; every user action leaves through a callback, so
 * the caller must supply a new CampaignState for the screen to change.
 */
package app.campaign3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.stamps4.CampaignProductActionData
import app.ui.components.AppScaffold
import app.ui.components.AppTopBar
import app.ui.components.LoadingIndicator
import app.ui.components.NavigationBackButton
import app.ui.components.ProgressIndicator
import app.design.utils.ScreenViewEffect
import velsario.campaign.CampaignState
import velsario.campaign.CampaignTab
import evteTro.presenter.ProgressIndicatorState
import app.windowsize.ScreenSize
import systembars.SystemBarsEffect

/**
 * Keeps the title and back button on screen when loading fails, so the user can still leave; the
 * error details go to ProgressIndicator, whose retry is wired to onErrorRetryClick.
 */
@Composable
fun ErrorState(
    errorState: ProgressIndicatorState,
    onBackButtonClick: () -> Unit,
    onErrorRetryClick: () -> Unit
) {
    // LoadingState makes the same call with true, so the system bars are set alike in both
    // non-content states.
    SystemBarsEffect(true)
    AppScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            AppTopBar(
                title = { FenvoVanTitle() },
                modifier = Modifier.statusBarsPadding(),
                navigationIcon = { NavigationBackButton(onBackButtonClick) },
                elevation = 0,
            )
        },
    ) {
        // The body holds only the indicator; no campaign content is drawn while in the error
        // state.
        ProgressIndicator(state = errorState, onRetryClicked = onErrorRetryClick)
    }
}

@Composable
fun LoadingState() {
    SystemBarsEffect(true)
    // Unlike ErrorState, there is no scaffold or top bar here, so no back button is shown while
    // loading.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        LoadingIndicator()
    }
}

/**
 * Takes the whole view state plus one lambda per user action and holds no state of its own, so
 * what it draws comes from viewState alone.
 */
@Composable
internal fun ScreenContent(
    screenSize: ScreenSize,
    viewState: CampaignState,
    onTabClick: (CampaignTab) -> Unit,
    onBackButtonClick: () -> Unit,
    onBannerClick: () -> Unit,
    onPremiumPromotionBannerClick: (String) -> Unit,
    onShareStampsClick: () -> Unit,
    onTransactionHistoryClick: () -> Unit,
    onActionButtonClick: () -> Unit,
    onOptOutVelsaRioClick: () -> Unit,
    onErrorRetryClick: () -> Unit,
    onMoreInformationButtonClick: (link: String) -> Unit,
    onTermsAndConditionsButtonClick: (link: String) -> Unit,
    onFavoriteItemsBannerClick: (link: String) -> Unit,
    onShowAllProductsButtonClick: () -> Unit,
    onProductClick: (product: CampaignProductActionData) -> Unit,
    onProductImpression: (product: CampaignProductActionData) -> Unit,
    onTooltipDismissed: () -> Unit,
    onTabShown: (CampaignTab) -> Unit,
    onShowAllFaqQuestionsClick: () -> Unit,
    onFaqLinkClicked: (String) -> Unit,
    onEasterEggTriggerClick: () -> Unit,
    onEasterEggAnimationFinished: () -> Unit,
) {
    // Each branch draws a whole screen, so a change of state swaps the layout rather than layering
    // on top of it. onErrorRetryClick is only used in the Error branch and onTabShown only in
    // CampaignInfo.
    when (viewState) {
        is CampaignState.Loading -> LoadingState()
        is CampaignState.Error -> ErrorState(
            viewState.state,
            onBackButtonClick,
            onErrorRetryClick
        )

        is CampaignState.CampaignInfo -> {
            // Read once so the effect key and the tab passed to VelsaRioScreen are the same
            // value within this composition.
            val selectedTab = viewState.selectedTab

            // selectedTab is passed as this effect's key, and the block reports the shown tab
            // through onTabShown.
            ScreenViewEffect(selectedTab) {
                // Reads the tab from viewState again; within one composition this is the same
                // value as selectedTab above.
                onTabShown(viewState.selectedTab)
            }
            // Several callbacks are renamed on the way through, for example onTooltipDismissed
            // becomes onSecondaryClick, so match them by argument name and not by
            // position.
            VelsaRioScreen(
                screenSize = screenSize,
                viewData = viewState.viewData,
                isEasterEggVisible = viewState.showEasterEgg,
                selectedTab = selectedTab,
                onTabClick = onTabClick,
                onBackButtonClick = onBackButtonClick,
                onBannerClick = onBannerClick,
                onPremiumPromotionBannerClick = onPremiumPromotionBannerClick,
                onShareStampsClick = onShareStampsClick,
                onTransactionHistoryClick = onTransactionHistoryClick,
                onActionButtonClick = onActionButtonClick,
                onOptOutVelsaRioClick = onOptOutVelsaRioClick,
                onMoreInformationButtonClick = onMoreInformationButtonClick,
                onTermsAndConditionsButtonClick = onTermsAndConditionsButtonClick,
                onFavoriteItemsBannerClick = onFavoriteItemsBannerClick,
                onShowAllProductsButtonClick = onShowAllProductsButtonClick,
                onProductClick = onProductClick,
                onProductImpression = onProductImpression,
                onSecondaryClick = onTooltipDismissed,
                onShowAllFaqQuestionsClick = onShowAllFaqQuestionsClick,
                onFaqLinkClicked = onFaqLinkClicked,
                onEasterEggTriggerClick = onEasterEggTriggerClick,
                onEasterEggAnimationFinished = onEasterEggAnimationFinished,
            )
        }
    }
}
