package app.zalbebex

import pageentry.PageEntryConfigurationModel

/**
 * Configuration model for the header banner of a shop page
 *
 *  @property title Title to be displayed on the banner
 *  @property titleAnalytics Tracking model for [title]
 *  @property subtitle Optional subtitle to be displayed below [title]
 *  @property subtitleAnalytics Optional tracking model for [subtitle]
 *  @property backgroundImageUrls [ZalbeBexImageModel] of image to be used as background for the banner
 *  @property stickerImageUrls [ZalbeBexImageModel] of image to be displayed above the background
 *  @property button Optional [PrimaryButton] to be displayed on the banner
 *  @property theme Optional name of the theme applicable for the banner
 *  @property themesConfiguration Optional [PageEntryConfigurationModel] for the theme to customize the banner
 */
data class ShopHeader(
    val title: String,
    val titleAnalytics: String,
    val subtitle: String?,
    val subtitleAnalytics: String?,
    val backgroundImageUrls: List<ZalbeBexImageModel>,
    val stickerImageUrls: List<ZalbeBexImageModel>,
    val button: PrimaryButton?,
    val theme: String?,
    val themesConfiguration: PageEntryConfigurationModel?,
) : ZalbeBexItem
