package app.campaign3

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.text.AnnotatedString
import app.stamps.ui.IssuerTabRow
import app.belbetor.ui2.InfoBannerItem
import app.belbetor.ui2.HeaderTextItem
import app.belbetor.ui2.ProductRowItem
import app.belbetor.ui2.SecondaryButtonItem
import app.belbetor.ui2.TextButtonItem
import app.belbetor.ui2.ProductListItem
import velsario.campaign.CampaignTab
import velsario.campaign.CampaignViewData
import favorites.ui.CampaignUpdate
import app.windowsize.ScreenSize
import app.stamps4.TooltipViewData
import kotlin.collections.listOf

/**
 * Emits the tab row, then only the items for the selected tab; any tab other than the two known
 * ones throws.
 */
internal fun LazyListScope.FenvoVanLayoutContent(
    viewData: CampaignViewData,
    tab: CampaignTab,
    screenSize: ScreenSize,
    paddingValues: PaddingValues,
    onPremiumPromotionBannerClick: (ActionId) -> Unit,
    onShareStampsClick: () -> Unit,
    onTransactionHistoryClick: () -> Unit,
    onFavoriteItemsBannerClick: (RedeemableStampId) -> Unit,
    onShowAllProductsButtonClick: () -> Unit,
    onProductClick: (RedeemableStampId) -> Unit,
    onProductImpression: (RedeemableStampId) -> Unit,
    onMoreInformationButtonClick: (LinkUrl) -> Unit,
    onTermsAndConditionsButtonClick: (LinkUrl) -> Unit,
    onShowAllFaqQuestionsClick: () -> Unit,
    onFaqLinkClicked: (UrlMessage) -> Unit,
    onTabSelected: (CampaignTab) -> Unit,
    onTabClick: () -> Unit,
) {
    // The tooltip flag is computed once here and passed to every tab label, which decides whether
    // it applies.
    val showTooltip = viewData.tooltipViewData.kind == TooltipViewData.TooltipKind.CAMPAIGN_INFO_TAB_TOOLTIP
    IssuerTabRow(
        tabs = listOf(CampaignTab.SavingTab, CampaignTab.CampaignInfoTab),
        selectedTab = tab,
        paddingValues = paddingValues,
        onTabSelected = { onTabSelected(it) },
        tabContent = { item -> TabLabelContent(item, showTooltip, onTabClick) },
    )

    if (tab == CampaignTab.SavingTab) {
        // The campaign update block is shown only when theme data is present, though it reads the
        // whole view data.
        viewData.campaignThemeViewData?.let {
            item {
                CampaignUpdate(
                    screenSize = screenSize,
                    viewData = viewData,
                    onShowAllProductsButtonClick = onShowAllProductsButtonClick,
                    onProductClick = onProductClick,
                    onProductImpression = onProductImpression,
                )
            }
        }
        // The items banner appears on both tabs: here with a remove action, on the info tab as a
        // plain product row.
        viewData.campaignItemsBannerViewData?.let {
            item {
                ProductRowWithRemove(
                it,
                screenSize,
                paddingValues,
                    onRedeemItemClick = onFavoriteItemsBannerClick
                )
            }
        }

        // Premium promo banner
        if (viewData.isPremiumAvailable && !viewData.isPremiumMember) {
            item {
                ActionItem(paddingValues, viewData, onPremiumPromotionBannerClick)
            }
        }

        // Share, divider and history footer are always added on the savings tab, in this order.
        item {
            BannerItem(onShareStampsClick, paddingValues)
        }

        item {
            DividerItem(paddingValues)
        }

        item {
            FooterItem(onTransactionHistoryClick, paddingValues)
        }
    } else if (tab == CampaignTab.CampaignInfoTab) {
        item {
            LazyColumnSpacer()
        }

        val aboutViewData = viewData.aboutViewData
        val aboutRichText = aboutViewData.aboutRichText
        // The banner text is only shown together with a non-blank rich text.
        val aboutBannerText = aboutViewData.aboutBannerText.takeIf { !aboutRichText.isNullOrBlank() }
        aboutBannerText?.let {
            item {
                InfoBannerItem(
                    paddingValues = paddingValues,
                    text = AnnotatedString(it),
                    aboutViewData = aboutViewData,
                )
            }
        }

        aboutRichText?.takeIf { it.isNotBlank() }?.let {
            item {
                HeaderTextItem(
                    paddingValues = paddingValues,
                    aboutViewData = aboutViewData,
                )
            }
        }

        viewData.campaignItemsBannerViewData?.let {
            item {
                ProductRowItem(
                it,
                screenSize,
                paddingValues,
                    onRedeemItemClick = onFavoriteItemsBannerClick
                )
            }
        }

        // Null and empty links both hide the button; a blank but non-empty link still shows it.
        aboutViewData.savingCampaignDetailsUrl?.takeIf { it.isNotEmpty() }?.let {
            item {
                SecondaryButtonItem(paddingValues, onMoreInformationButtonClick, aboutViewData)
            }
        }
        aboutViewData.termsAndConditionsUrl?.takeIf { it.isNotEmpty() }?.let {
            item {
                TextButtonItem(
                paddingValues,
                onTermsAndConditionsButtonClick,
                    aboutViewData = aboutViewData
                )
            }
        }
        aboutViewData.faqViewData?.let {
            item {
                ProductListItem(screenSize, it, onShowAllFaqQuestionsClick, onFaqLinkClicked)
            }
        }
    } else {
        // Reached only if a tab outside the two handled values is passed.
        throw NoWhenBranchMatchedException()
    }
}
