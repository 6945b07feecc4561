/*
 * Adds a campaign page's rows to a lazy list: a tab row first, then the items of the selected tab.
 * The saving tab lists the product lane, the favourites banner, the premium promotion, stamp
 * sharing, a divider and transaction history. The info tab lists the about texts, favourites,
 * detail and terms buttons and the FAQ. Optional rows are added only when their view data is
 * present, and rows appear in the order they are added. Every click is forwarded to the callbacks
 * passed in.
 */
package app.campaign3

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.text.AnnotatedString
import app.stamps.ui.IssuerTabRow
import app.belbetor.ui2.ActionItem
import app.belbetor.ui2.BelbetorComposables
import app.account.ui.DividerItem
import app.account.ui.ShareStampsItem
import app.account.ui.TransactionHistoryItem
import app.belbetor.ui2.infoBannerItem
import app.belbetor.ui2.headerTextItem
import app.belbetor.ui2.productRowItem
import app.belbetor.ui2.productRowWithRemoveItem
import app.belbetor.ui2.secondaryButtonItem
import app.belbetor.ui2.textButtonItem
import app.belbetor.ui2.productListItem
import velsario.campaign.CampaignTab
import velsario.campaign.CampaignViewData
import app.campaign5.FenvoTiaSection
import app.stamps4.CampaignProductActionData
import app.windowsize.ScreenSize
import app.stamps4.TooltipViewData
import kotlin.collections.listOf

internal fun LazyListScope.FenvoVanLayoutContent(
    viewData: CampaignViewData,
    tab: CampaignTab,
    screenSize: ScreenSize,
    paddingValues: PaddingValues,
    onPremiumPromotionBannerClick: (String) -> Unit,
    onShareStampsClick: () -> Unit,
    onTransactionHistoryClick: () -> Unit,
    onFavoriteItemsBannerClick: (String) -> Unit,
    onShowAllProductsButtonClick: () -> Unit,
    onProductClick: (CampaignProductActionData) -> Unit,
    onProductImpression: (CampaignProductActionData) -> Unit,
    onMoreInformationButtonClick: (String) -> Unit,
    onTermsAndConditionsButtonClick: (String) -> Unit,
    onShowAllFaqQuestionsClick: () -> Unit,
    onFaqLinkClicked: (String) -> Unit,
    onTabSelected: (CampaignTab) -> Unit,
    onTabClick: () -> Unit,
) {
    // Computed once and handed to every tab label, but only the info tab's label uses it.
    val showTooltip = viewData.tooltipViewData.kind == TooltipViewData.TooltipKind.CAMPAIGN_INFO_TAB_TOOLTIP
    // The row hands back the tapped item, which is cast to CampaignTab before reaching
    // onTabSelected; onTabClick instead goes to the labels as the tooltip's dismissal.
    IssuerTabRow(
        tabs = listOf(CampaignTab.SavingTab, CampaignTab.CampaignInfoTab),
        selectedTab = tab,
        paddingValues = paddingValues,
        onTabClick = { onTabSelected(it as CampaignTab) },
        content = { item -> TabLabelContent(item, showTooltip, onTabClick) },
    )

    if (tab == CampaignTab.SavingTab) {
        // The product lane is shown only when the campaign has one.
        viewData.fenvoTiaViewData?.let {
            item {
                FenvoTiaSection(
                    screenSize = screenSize,
                    fenvoTiaViewData = it,
                    onShowAllProductsButtonClick = onShowAllProductsButtonClick,
                    onProductClick = onProductClick,
                    onProductImpression = onProductImpression,
                )
            }
        }
        viewData.campaignItemsBannerViewData?.let {
            item(content = productRowWithRemoveItem(it, onFavoriteItemsBannerClick, paddingValues, screenSize))
        }

        // Premium promo banner
        if (viewData.isPremiumAvailable && !viewData.isPremiumMember) {
            // Shown only to members who are not premium while premium is available; ActionItem
            // yields an item body that is invoked on this item scope.
            item {
                ActionItem(paddingValues, viewData, onPremiumPromotionBannerClick)(this)
            }
        }

        // The share, divider and transaction history rows are always added on the saving tab,
        // after any optional rows.
        item(content = ShareStampsItem(onShareStampsClick, paddingValues))

        item(content = DividerItem(paddingValues))

        item(content = TransactionHistoryItem(onTransactionHistoryClick, paddingValues))
    } else if (tab == CampaignTab.CampaignInfoTab) {
        item(content = BelbetorComposables.dividerLambda)

        val aboutViewData = viewData.aboutViewData
        val aboutRichText = aboutViewData.aboutRichText
        // The banner text is only shown together with a non-blank rich text.
        val aboutBannerText = aboutViewData.aboutBannerText.takeIf { !aboutRichText.isNullOrBlank() }
        aboutBannerText?.let {
            item(content = infoBannerItem(paddingValues, it, aboutViewData))
        }

        // Blank rich text such as "  " adds no header, which matches the banner's condition above.
        aboutRichText?.takeIf { it.isNotBlank() }?.let {
            item(content = headerTextItem(paddingValues, aboutViewData))
        }

        viewData.campaignItemsBannerViewData?.let {
            item(content = productRowItem(paddingValues, it, onFavoriteItemsBannerClick, screenSize))
        }

        // The URLs are checked with isNotEmpty, not isNotBlank, so a whitespace-only URL still
        // adds its button.
        aboutViewData.savingCampaignDetailsUrl?.takeIf { it.isNotEmpty() }?.let {
            item(content = secondaryButtonItem(paddingValues, onMoreInformationButtonClick, aboutViewData))
        }
        aboutViewData.termsAndConditionsUrl?.takeIf { it.isNotEmpty() }?.let {
            item(content = textButtonItem(paddingValues, onTermsAndConditionsButtonClick, aboutViewData))
        }
        aboutViewData.faqViewData?.let {
            item(content = productListItem(screenSize, it, onShowAllFaqQuestionsClick, onFaqLinkClicked))
        }
    } else {
        // Any tab other than the two listed reaches this branch and throws.
        throw NoWhenBranchMatchedException()
    }
}
