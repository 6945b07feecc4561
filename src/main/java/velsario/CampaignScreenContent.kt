package velsario

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import app.campaign3.ScreenContent
import kotlinx.coroutines.Dispatchers
import app.stamps.toTransferStampsModel
import velsario.campaign.CampaignState
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Reads the view model through the fragment on each composition and turns every UI callback into a
 * view-model call or navigation event.
 */
internal class CampaignScreenContent(
    private val viewModelHolder: VelsaRioCampaignDetailsFragment,
    private val navigator: ScreenSize,
) {
    @Composable
    fun Content() {
        val viewModel = viewModelHolder.viewModel
        // Reading .value here makes this composable recompose on every uiState emission.
        val uiState = StateCollector.collectAsState(viewModel.uiState).value
        ScreenContent(
            navigator = navigator,
            uiState = uiState,
            onTabClick = viewModel::onTabClick,
            onBackPressed = { viewModel.mutableEvents.postValue(Close) },
            onBannerClick = {
                when (viewModel.campaignDetails?.balanceState) {
                    // While the balance loads, banner clicks do nothing. An unavailable balance
                    // retries the fetch instead of opening the overview, and no details at all
                    // ignores the click.
                    Loading -> { /* Ignore click events until fully loaded */
                    }
                    is Unavailable -> viewModel.fetchVelsaRioCampaignInfo()
                    is Available -> viewModel.campaignDetails?.let {
                        viewModel.mutableEvents.postValue(
                            Overview(it),
                        )
                    }
                    null -> Unit
                }
            },
            onPremiumPromotionBannerClick = { promotionName ->
                viewModel.mutableEvents.postValue(
                    PremiumPromotion(promotionName),
                )
            },
            onShareStampsClick = {
                viewModel.campaignDetails?.let {
                    // Sharing needs loaded campaign details; before they arrive the click sends
                    // nothing.
                    viewModel.mutableEvents.postValue(
                        ShareStamps(it.toTransferStampsModel()),
                    )
                }
            },
            onTransactionHistoryClick = {
                viewModel.mutableEvents.postValue(
                    TransactionHistory(viewModel.campaignId),
                )
            },
            onActionButtonClick = {
                viewModel.campaignDetails?.program?.let {
                    it.content?.cta?.let { cta ->
                        viewModel.viewModelScope.launch(Dispatchers.IO) {
                            // The action runs on the shared dispatcher within viewModelScope, so
                            // it is cancelled with the view model rather than with this
                            // composable. It runs only when the program has content with a call to
                            // action.
                            viewModel.executeAction(cta, it)
                        }
                    }
                }
            },
            onOptOutVelsaRioClick = {
                viewModel.mutableEvents.postValue(
                    OptOutDialog,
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
            onProductShown = {
                viewModel.campaignDetails?.program?.products?.find { program -> program.id == it.productId }
                    ?.let { product ->
                        viewModel.analyticsManager.tracker.trackProductShown(
                            productPosition = it.position,
                            productListName = it.productListName,
                            product = product.toLoyaltyProgramProductModel(),
                            programProductListType = null,
                        )
                    }
            },
            onTooltipDismissed = viewModel::onTooltipDismissed,
            onTabShown = viewModel::onTabShown,
            onShowAllFaqQuestionsClick = {
                viewModel.campaignDetails?.program?.content?.faq?.seeMoreLink?.let {
                    // Without a see-more link in the FAQ content, the click does nothing.
                    viewModel.navigateToWebLink(it)
                }
            },
            onFaqLinkClicked = { viewModel.navigateToWebLink(it) },
            onEasterEggStampClicked = {
                viewModel.easterEggCount++
                if (viewModel.easterEggCount == viewModel.numberOfClicksRequiredForEasterEgg) {
                    // Only reaching the required count exactly shows the egg; later clicks push
                    // the count past it, so they never re-trigger until onEasterEggWasShown resets
                    // it to zero. Only an Info state takes the flag; a loading or error state is
                    // left as it is.
                    viewModel.viewState.update {
                        when (it) {
                            is CampaignState.Info -> it.copy(showEasterEgg = true)
                            else -> it
                        }
                    }
                }
            },
            onEasterEggWasShown = {
                viewModel.easterEggCount = 0
                viewModel.viewState.update {
                    // Resetting the count together with the flag lets the same number of clicks
                    // show the egg again.
                    when (it) {
                        is CampaignState.Info -> it.copy(showEasterEgg = false)
                        else -> it
                    }
                }
            },
        )
    }
}
