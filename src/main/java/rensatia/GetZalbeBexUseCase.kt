/*
 * Loads the items of a flex page by id and attaches theme configurations to them. It first gathers
 * the campaign properties, region code, forms flag, order mode and current order id, then fetches
 * the items from the repository. Next it reports campaign visits through
 * CountZalbeBexSiteSpecUseCase. Finally it rebuilds paragraphs, buttons, shop headers and
 * marketing headers with the configuration that ZalbeBexUtils.findMatchingItem picks for their
 * theme. Items of any other type pass through unchanged, and the companion functions do the button
 * matching without needing an instance.
 */
package rensatia

import app.campaign2.IsFeatureFlagEnabledUseCase
import app.config.FeatureFlagSource
import app.experiment.variation.CampaignType
import app.featureflags.FeatureFlag
import zalbebex.data.ZalbeBexRepository
import app.zalbebex.ArticleField
import app.zalbebex.ZalbeBexArticleModel
import app.zalbebex.ZalbeBexItem
import app.zalbebex.MarketingHeader
import app.zalbebex.PrimaryButton
import app.zalbebex.SecondaryButton
import app.zalbebex.ShopHeader
import listdomain.GetOrderModelUseCase
import listdomain.IsOrderModeUseCase
import app.metrics.Properties
import network.formatParams
import pageentries.data.MarketingPageEntryRepository
import pageentry.PageEntryConfigurationModel
import region.GetRegionUseCase

class GetZalbeBexUseCase(
    private val countZalbeBexSiteSpecUseCase: CountZalbeBexSiteSpecUseCase,
    private val zalbeBexRepository: ZalbeBexRepository,
    private val getZalbeBexGenericCampaignPropertiesUseCase: ZalbeBexGenericCampaignPropertiesUseCase,
    private val getRegionUseCase: GetRegionUseCase,
    private val marketingPageEntryConfigurationRepository: MarketingPageEntryRepository,
    private val timeTravelOverrides: FeatureFlagSource,
    private val isFeatureFlagEnabledUseCase: IsFeatureFlagEnabledUseCase,
    private val isOrderModeUseCase: IsOrderModeUseCase,
    private val getCurrentOrderUseCase: GetOrderModelUseCase
) {

    suspend operator fun invoke(
        pageID: String,
    ): List<ZalbeBexItem> {
        // Requests the properties of the flex page content test campaign. Only a MultiProperties
        // result supplies a map; any other result is treated as an empty map.
        val propertiesMap = getZalbeBexGenericCampaignPropertiesUseCase
            .getGenericCampaignPropertiesUseCase(
                CampaignType.FLEX_PAGE_CONTENT_TEST
            )
        val properties = if (propertiesMap is Properties.MultiProperties) {
            propertiesMap.properties
        } else {
            emptyMap()
        }
        // The same formatted string serves as the fetch's channel and as the requested variants
        // for visit counting, so both steps see identical parameters.
        val formattedProperties = formatParams(properties)

        val country = getRegionUseCase().applicationCode

        val withForms = isFeatureFlagEnabledUseCase.isEnabled(FeatureFlag.FLEX_PAGE_FORMS)

        val isOrderMode = isOrderModeUseCase.isOrderMode()
        // Null when there is no current order model or it has no order id.
        val orderId = getCurrentOrderUseCase.orderModel?.orderId?.toInt()

        val result = zalbeBexRepository.fetchZalbeBex(
            id = pageID,
            application = country,
            channel = formattedProperties,
            formEnabled = withForms,
            isOrderMode = isOrderMode,
            orderId = orderId
        )

        // The configurations are fetched once and reused for every theme lookup in the mapping
        // below.
        val press = marketingPageEntryConfigurationRepository.getMarketingZalbeBexConfiguration()

        // Counting runs on the raw fetched list and finishes before any item is rebuilt with its
        // theme configuration.
        countZalbeBexSiteSpecUseCase.invoke(result, formattedProperties)

        // The output keeps the input's order and size; each item is replaced one to one.
        return result.map {
            when (it) {
                is ZalbeBexArticleModel -> it.copy(articleFields = it.articleFields.map {
                    when (it) {
                        is ArticleField.Paragraph -> {
                            // A null theme is looked up as an empty string. When no configuration
                            // carries that theme, the default theme's entry is used, or null if
                            // that is absent too.
                            val configuration =
                                ZalbeBexUtils.findMatchingItem(it.theme.orEmpty(), press)
                            // The paragraph is rebuilt field by field rather than copied, so any
                            // constructor parameter not passed here takes its default instead of
                            // the fetched value.
                            ArticleField.Paragraph(
                                title = it.title,
                                titleAnalytics = it.titleAnalytics,
                                subtitle = it.subtitle,
                                subtitleAnalytics = it.subtitleAnalytics,
                                mobileText = it.mobileText,
                                theme = it.theme,
                                themesConfiguration = configuration,
                            )
                        }

                        is ArticleField.Buttons -> localizeCallToAction(it, press)

                        else -> it
                    }
                })

                is ShopHeader -> ShopHeader(
                    title = it.title,
                    titleAnalytics = it.titleAnalytics,
                    subtitle = it.subtitle,
                    subtitleAnalytics = it.subtitleAnalytics,
                    backgroundImageUrls = it.backgroundImageUrls,
                    stickerImageUrls = it.stickerImageUrls,
                    button = it.button?.let { localizeButton(it, press) },
                    theme = it.theme,
                    themesConfiguration = ZalbeBexUtils.findMatchingItem(it.theme.orEmpty(), press)
                )

                is MarketingHeader -> {
                    // A marketing header gets two separate lookups: one for its inner paragraph's
                    // theme and one for its own theme. The two results can differ.
                    val configuration = ZalbeBexUtils.findMatchingItem(it.paragraph.theme.orEmpty(), press)
                    MarketingHeader(
                        paragraph = ArticleField.Paragraph(
                            title = it.paragraph.title,
                            titleAnalytics = it.paragraph.titleAnalytics,
                            subtitle = it.paragraph.subtitle,
                            subtitleAnalytics = it.paragraph.subtitleAnalytics,
                            mobileText = it.paragraph.mobileText,
                            theme = it.paragraph.theme,
                            themesConfiguration = configuration,
                        ),
                        backgroundImageUrls = it.backgroundImageUrls,
                        stickerImageUrls = it.stickerImageUrls,
                        buttons = it.buttons?.let { localizeCallToAction(it, press) },
                        isStickyButton = it.isStickyButton,
                        theme = it.theme,
                        themesConfiguration = ZalbeBexUtils.findMatchingItem(it.theme.orEmpty(), press)
                    )
                }

                else -> it
            }
        }
    }

    companion object {
        /**
         * Copies the button's color, title, link, external flag and theme, then adds the
         * configuration for that theme, falling back to the default theme's entry. Arguments are
         * positional, so their order must follow the PrimaryButton constructor.
         */
        fun localizeButton(
            primaryButton: PrimaryButton,
            configurationModels: List<PageEntryConfigurationModel>
        ): PrimaryButton {
            val configurationModel =
                ZalbeBexUtils.findMatchingItem(primaryButton.theme, configurationModels)
            return PrimaryButton(
                primaryButton.color,
                primaryButton.title,
                primaryButton.link,
                primaryButton.isExternalLink,
                primaryButton.theme,
                configurationModel
            )
        }

        fun localizeCallToAction(
            buttons: ArticleField.Buttons,
            configurationModels: List<PageEntryConfigurationModel>
        ): ArticleField.Buttons {
            val primaryButton = localizeButton(buttons.primaryButton, configurationModels)
            // The secondary button is optional and stays null when absent. When present, it gets
            // the same theme lookup and positional rebuild as the primary button.
            val secondaryButton = buttons.secondaryButton?.let { secondaryButton ->
                SecondaryButton(
                    secondaryButton.color,
                    secondaryButton.title,
                    secondaryButton.link,
                    secondaryButton.isExternalLink,
                    secondaryButton.theme,
                    ZalbeBexUtils.findMatchingItem(secondaryButton.theme, configurationModels)
                )
            }
            return ArticleField.Buttons(primaryButton, secondaryButton)
        }
    }
}
