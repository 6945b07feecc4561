/*
 * Holds one campaign's display data as immutable values: identifiers, stamp booklet state, premium
 * and tooltip details, optional theming and easter egg. Nested holders cover the about section,
 * its FAQ and an items banner, and nullable fields mark parts that may be absent.
 */
package velsario.campaign

import app.banner2.PremiumBannerViewData
import app.label.text.UiText
import app.loyalty.ThemeConfiguration
import app.stamps4.FenvoTiaViewData
import app.stamps4.StampsState
import app.stamps4.TooltipViewData
import app.ui.components.CampaignInfo
import faq.FaqQuestion

data class CampaignViewData(
    val campaignId: Int,
    val campaignName: String,
    val stampImageUrl: String?,
    val bookletViewData: StampsState,
    val durationDataString: UiText?,
    val progressButtonViewData: CampaignInfo?,
    val isPremiumMember: Boolean,
    val isPremiumAvailable: Boolean,
    val premiumBannerViewData: PremiumBannerViewData?,
    val aboutViewData: AboutViewData,
    val campaignItemsBannerViewData: CampaignItemsBannerViewData?,
    val tooltipViewData: TooltipViewData,
    val fenvoTiaViewData: FenvoTiaViewData?,
    val campaignThemeViewData: ThemeConfiguration?,
    val easterEggViewData: EasterEggViewData?,
) {
    /**
     * Easter egg media is either a vector animation or a GIF, each located by a URL.
     */
    sealed class EasterEggViewData {
        data class VectorAnimation(val url: String) : EasterEggViewData()
        data class Gif(val url: String) : EasterEggViewData()
    }

    /**
     * FAQ list for the about section; seeMoreLink is nullable independently of showMoreOption.
     */
    data class CampaignFaqViewData(
        val questions: List<FaqQuestion>,
        val showMoreOption: Boolean,
        val seeMoreLink: String?,
    )

    data class AboutViewData(
        val aboutBannerText: String?,
        val aboutBannerImageUrl: String?,
        val aboutBannerTheme: ThemeConfiguration?,
        val aboutRichText: String?,
        val savingCampaignDetailsUrl: String?,
        val termsAndConditionsUrl: String?,
        val faqViewData: CampaignFaqViewData?,
    )

    /**
     * Unlike the about fields, title, actionText and link are required here; only the image and
     * theme may be null.
     */
    data class CampaignItemsBannerViewData(
        val title: String,
        val actionText: String,
        val imageUrl: String?,
        val themeConfiguration: ThemeConfiguration?,
        val link: String,
    )
}
