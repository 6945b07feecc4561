/*
 * Holds the paragraph, background and sticker images, optional buttons, sticky-button flag and
 * theme settings of one marketing header page item.
 */
package app.zalbebex

import pageentry.PageEntryConfigurationModel

data class MarketingHeader(
    val paragraph: ArticleField.Paragraph,
    val backgroundImageUrls: List<ZalbeBexImageModel>,
    val stickerImageUrls: List<ZalbeBexImageModel>,
    val buttons: ArticleField.Buttons?,
    val isStickyButton: Boolean,
    val theme: String?,
    val themesConfiguration: PageEntryConfigurationModel?,
) : ZalbeBexItem
