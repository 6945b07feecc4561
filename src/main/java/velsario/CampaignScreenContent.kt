/*
 * Connects a Compose campaign screen to its view model. Content takes the view model from the
 * fragment, collects its uiState and passes it, with the screen size, to ScreenContent. Each user
 * callback either calls a view model method, tracks an analytics event, updates viewState, or
 * posts a LoyaltyAction to mutableEvents for the host to handle. Many handlers read
 * campaignDetails and silently do nothing while it, or a nested field they need, is null. The
 * easter egg relies on easterEggCount on the view model: trigger clicks raise it and the finished
 * animation resets it.
 */
package velsario

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import app.campaign3.ScreenContent
import androidx.compose.runtime.collectAsState
import app.loyalty.LoyaltyProgramWithBalanceModel.BalanceState
import app.windowsize.ScreenSize
import kotlinx.coroutines.Dispatchers
import app.stamps.toTransferStampsModel
import velsario.campaign.CampaignState
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The fragment is kept only so that its viewModel is read again on every composition; navigator is
 * passed through unchanged as the screen size.
 */
internal class CampaignScreenContent(
    private val viewModelHolder: VelsaRioCampaignDetailsFragment,
    private val navigator: ScreenSize,
) {
    @Composable
    fun Content() {
        val viewModel = viewModelHolder.viewModel
        // collectAsState subscribes to uiState, so each new emission recomposes the screen; value
        // is the current snapshot.
        val uiState = viewModel.uiState.collectAsState().value
        ScreenContent(
            screenSize = navigator,
            viewState = uiState,
            onTabClick = viewModel::onTabClick,
            onBackButtonClick = { viewModel.mutableEvents.postValue(LoyaltyAction.Close) },
            onBannerClick = {
                when (viewModel.campaignDetails?.balanceState) {
                    // A banner click depends on the balance: while loading it is ignored, when
                    // unavailable it triggers a refetch, and when available it opens the overview.
                    BalanceState.Loading -> { /* Ignore click events until fully loaded */
                    }
                    is BalanceState.Unavailable -> viewModel.fetchVelsaRioCampaignInfo()
                    is BalanceState.Available -> viewModel.campaignDetails?.let {
                        viewModel.mutableEvents.postValue(
                            LoyaltyAction.Overview(it),
                        )
                    }
                    // No campaign details are loaded yet, so the click has no effect.
                    null -> Unit
                }
            },
            onPremiumPromotionBannerClick = { promotionName ->
                viewModel.mutableEvents.postValue(
                    LoyaltyAction.PremiumPromotion(promotionName),
                )
            },
            onShareStampsClick = {
                viewModel.campaignDetails?.let {
                    // The stamps share action carries a transfer model built from the current
                    // campaign details.
                    viewModel.mutableEvents.postValue(
                        LoyaltyAction.ShareStamps(it.toTransferStampsModel()),
                    )
                }
            },
            onTransactionHistoryClick = {
                viewModel.mutableEvents.postValue(
                    LoyaltyAction.TransactionHistory(viewModel.campaignId),
                )
            },
            onActionButtonClick = {
                viewModel.campaignDetails?.program?.let {
                    it.content?.cta?.let { cta ->
                        viewModel.viewModelScope.launch(Dispatchers.IO) {
                            // This runs on the IO dispatcher inside viewModelScope, so it is
                            // cancelled when the view model is cleared; it only starts when both
                            // the program and its cta are non-null.
                            viewModel.executeAction(cta, it)
                        }
                    }
                }
            },
            onOptOutVelsaRioClick = {
                viewModel.mutableEvents.postValue(
                    LoyaltyAction.OptOutDialog,
                )
            },
            onErrorRetryClick = {
                viewModel.viewState.value = CampaignState.Loading
                viewModel.fetchVelsaRioCampaignInfo()
            },
            onMoreInformationButtonClick = viewModel::onMoreInformationButtonClick,
            onTermsAndConditionsButtonClick = viewModel::onTermsAndConditionsButtonClick,
            onFavoriteItemsBannerClick = viewModel::onFavoriteItemsBannerClick,
            onShowAllProductsButtonClick = viewModel::onShowAllProductsButtonClick,
            onProductClick = viewModel::onProductClick,
            onProductImpression = {
                viewModel.campaignDetails?.program?.products?.find { program -> program.id == it.productId }
                    ?.let { product ->
                        viewModel.analyticsManager.track(CampaignProductEvent("view", product, it.position, it.productListName))
                    }
            },
            onTooltipDismissed = ReloadAction(viewModel),
            onTabShown = viewModel::onTabShown,
            onShowAllFaqQuestionsClick = {
                viewModel.campaignDetails?.program?.content?.faq?.seeMoreLink?.let {
                    // Nothing happens when the FAQ has no seeMoreLink.
                    viewModel.navigateToWebLink(it)
                }
            },
            onFaqLinkClicked = { viewModel.navigateToWebLink(it) },
            onEasterEggTriggerClick = {
                viewModel.easterEggCount++
                if (viewModel.easterEggCount == viewModel.numberOfClicksRequiredForEasterEgg) {
                    // The check is for equality, so it fires once. With 5 required clicks, the
                    // fifth sets showEasterEgg, and clicks six and seven do not fire it again
                    // until the count is reset. Any state other than CampaignInfo is left
                    // unchanged.
                    viewModel.viewState.update {
                        when (it) {
                            is CampaignState.CampaignInfo -> it.copy(showEasterEgg = true)
                            else -> it
                        }
                    }
                }
            },
            onEasterEggAnimationFinished = {
                viewModel.easterEggCount = 0
                viewModel.viewState.update {
                    // Resetting the count first lets a new run of clicks trigger the easter egg
                    // again after it has been hidden.
                    when (it) {
                        is CampaignState.CampaignInfo -> it.copy(showEasterEgg = false)
                        else -> it
                    }
                }
            },
        )
    }
}
