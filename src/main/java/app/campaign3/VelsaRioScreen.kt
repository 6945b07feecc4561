/*
 * Assembles the campaign screen by passing view data and callbacks into the slots of
 * AppBarScaffold: the footer, the header overlay, the tabbed content and the lazy-list body. The
 * screen keeps no state of its own. It only holds an item tracker and a remembered body lambda,
 * and every user action goes straight out through a callback parameter. The easter egg is emitted
 * after the scaffold in the same composable. Its visibility comes entirely from
 * isEasterEggVisible, and the footer's tertiary action is what sends the trigger click back to the
 * caller.
 */
package app.campaign3

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.design.utils.resources
import app.stamps.ui.AppBarScaffold
import app.stamps.ui.rememberItemTracker
import app.stamps4.CampaignProductActionData
import app.windowsize.ScreenSize
import velsario.campaign.CampaignTab
import velsario.campaign.CampaignViewData

@Composable
fun VelsaRioScreen(
    screenSize: ScreenSize,
    viewData: CampaignViewData,
    isEasterEggVisible: Boolean,
    selectedTab: CampaignTab,
    onTabClick: (CampaignTab) -> Unit,
    onBackButtonClick: () -> Unit,
    onBannerClick: () -> Unit,
    onPremiumPromotionBannerClick: (
        @ParameterName(name = "promotionId") String,
    ) -> Unit,
    onShareStampsClick: () -> Unit,
    onTransactionHistoryClick: () -> Unit,
    onActionButtonClick: () -> Unit,
    onOptOutVelsaRioClick: () -> Unit,
    onMoreInformationButtonClick: (
        @ParameterName(name = "url") String,
    ) -> Unit,
    onTermsAndConditionsButtonClick: (
        @ParameterName(name = "url") String,
    ) -> Unit,
    onFavoriteItemsBannerClick: (
        @ParameterName(name = "eventTrackerKey") String,
    ) -> Unit,
    onShowAllProductsButtonClick: () -> Unit,
    onProductClick: (
        @ParameterName(name = "campaignItem") CampaignProductActionData,
    ) -> Unit,
    onProductImpression: (
        @ParameterName(name = "campaignItem") CampaignProductActionData,
    ) -> Unit,
    onSecondaryClick: () -> Unit,
    onShowAllFaqQuestionsClick: () -> Unit,
    onFaqLinkClicked: (
        @ParameterName(name = "faqId") String,
    ) -> Unit,
    onEasterEggTriggerClick: () -> Unit,
    onEasterEggAnimationFinished: () -> Unit,
) {
    // One tracker is created per composition of this screen and handed to the scaffold. It
    // survives recompositions instead of being rebuilt each time.
    val itemTracker = rememberItemTracker()

    // A null durationDataString leaves the header without a subtitle. Otherwise the string is
    // resolved against the current resources on every recomposition.
    val headerSubtitle = viewData.durationDataString?.resolve(resources())

    // Every value the lambda captures is listed as a key. If a caller passes a new callback
    // instance on each recomposition, the lambda is rebuilt each time as well. Inside it,
    // FenvoVanLayoutContent's onTabSelected receives onTabClick, while its own onTabClick
    // parameter receives onSecondaryClick.
    val layoutContent: LazyListScope.(PaddingValues) -> Unit = remember(
        viewData,
        selectedTab,
        screenSize,
        onTabClick,
        onSecondaryClick,
        onPremiumPromotionBannerClick,
        onShareStampsClick,
        onTransactionHistoryClick,
        onFavoriteItemsBannerClick,
        onShowAllProductsButtonClick,
        onProductClick,
        onProductImpression,
        onMoreInformationButtonClick,
        onTermsAndConditionsButtonClick,
        onShowAllFaqQuestionsClick,
        onFaqLinkClicked,
    ) {
        { paddingValues -> FenvoVanLayoutContent(
            viewData = viewData,
            tab = selectedTab,
            screenSize = screenSize,
            paddingValues = paddingValues,
            onPremiumPromotionBannerClick = onPremiumPromotionBannerClick,
            onShareStampsClick = onShareStampsClick,
            onTransactionHistoryClick = onTransactionHistoryClick,
            onFavoriteItemsBannerClick = onFavoriteItemsBannerClick,
            onShowAllProductsButtonClick = onShowAllProductsButtonClick,
            onProductClick = onProductClick,
            onProductImpression = onProductImpression,
            onMoreInformationButtonClick = onMoreInformationButtonClick,
            onTermsAndConditionsButtonClick = onTermsAndConditionsButtonClick,
            onShowAllFaqQuestionsClick = onShowAllFaqQuestionsClick,
            onFaqLinkClicked = onFaqLinkClicked,
            onTabSelected = onTabClick,
            onTabClick = onSecondaryClick,
        ) }
    }

    // The slots use `scope = this` to pass their receiver scope on to the content composables. In
    // the footer, the primary action maps to onBannerClick and the tertiary one to
    // onEasterEggTriggerClick. The header overlay's onBackClick is wired to onActionButtonClick,
    // whereas onBackButtonClick goes to the scaffold itself.
    AppBarScaffold(
        screenSize = screenSize,
        title = viewData.campaignName,
        headerSubtitle = headerSubtitle,
        themeViewData = viewData.campaignThemeViewData,
        themeFooter = {
            CampaignFooterContent(
                scope = this,
                screenSize = screenSize,
                viewData = viewData,
                onPrimaryClick = onBannerClick,
                onSecondaryClick = onSecondaryClick,
                onTertiaryClick = onEasterEggTriggerClick,
            )
        },
        onBackButtonClick = onBackButtonClick,
        layoutContent = layoutContent,
        overlayContent = {
            CampaignHeaderContent(
                viewData = viewData,
                screenSize = screenSize,
                onBackClick = onActionButtonClick,
            )
        },
        tabbedContent = {
            TabbedCampaignContent(
                scope = this,
                viewData = viewData,
                onShareStampsClick = onShareStampsClick,
                onTransactionHistoryClick = onTransactionHistoryClick,
                onOptOutVelsaRioClick = onOptOutVelsaRioClick,
                onMoreInformationButtonClick = onMoreInformationButtonClick,
                onTermsAndConditionsButtonClick = onTermsAndConditionsButtonClick,
            )
        },
        itemTracker = itemTracker,
    )

    // A null easterEggViewData draws nothing here. In that case the finish callback never fires,
    // even when isEasterEggVisible is true.
    EasterEgg(
        easterEgg = viewData.easterEggViewData,
        isVisible = isEasterEggVisible,
        onAnimationFinished = onEasterEggAnimationFinished,
    )
}
