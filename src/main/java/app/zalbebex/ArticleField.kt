package app.zalbebex

import pageentry.PageEntryConfigurationModel

/**
 * Sub Field used in [ZalbeBexArticleModel] used to define individual elements to display in an article
 *
 * @see ZalbeBexArticleModel
 */
sealed interface ArticleField {
    /**
     * Configuration for paragraph block to display in an article
     *
     * @property title Title of the paragraph
     * @property titleAnalytics Analytics tracking model for [title]
     * @property subtitle Subtitle of the paragraph
     * @property subtitleAnalytics Analytics tracking model for [subtitle]
     * @property mobileText Body text of the paragraph
     * @property theme Optional name of the theme applicable for the paragraph
     * @property themesConfiguration Optional [PageEntryConfigurationModel] for the theme to customize the paragraph
     */
    data class Paragraph(
        val title: String?,
        val titleAnalytics: String?,
        val subtitle: String?,
        val subtitleAnalytics: String?,
        val mobileText: String?,
        val theme: String?,
        val themesConfiguration: PageEntryConfigurationModel?
    ) : ArticleField

    /**
     * Configuration for a block showing a quote in an article
     *
     * @property quote Text of the quote
     * @property author Optional author of the quote
     * @property imageUrls Nullable list of [ZalbeBexImageModel] for image(s) to be displayed in the block
     * @property imageAlignment [Alignment] for [imageUrls] in the block
     */
    data class Quote(
        val quote: String,
        val author: String?,
        val imageUrls: List<ZalbeBexImageModel>?,
        val imageAlignment: Alignment
    ) : ArticleField

    /**
     * Configuration for a block that displays collection of media (images/videos)
     *
     * @property mediaCollection List of [ZalbeBexMedia] model(s) to be displayed in the block
     */
    data class MediaCollection(
        val mediaCollection: List<ZalbeBexMedia>,
    ) : ArticleField

    /**
     * Configuration for a block that displays table
     *
     * @property mobileItems List of rows of the table
     * @property isNumbered true if the items in the list are numbered (1, 2, 3, etc.), false otherwise
     */
    data class Table(
        val mobileItems: List<String>,
        val isNumbered: Boolean,
    ) : ArticleField

    /**
     * Configuration for a block that displays button(s) for navigation
     *
     * @property primaryButton Model for primary button
     * @property secondaryButton Optional model for secondary button
     */
    data class Buttons(
        val primaryButton: PrimaryButton,
        val secondaryButton: SecondaryButton?
    ) : ArticleField
}
