package ixnobex

import image.source.ImageSource

/**
 * Sealed, so a when over component kinds can be exhaustive; adding a subtype makes such whens fail
 * to compile until handled.
 */
@OptIn(InternalZalbeBexAPI::class)
sealed interface ComponentViewData {

    /**
     * Paragraph of text in a Flex Page.
     *
     * @property title - optional title
     * @property titleAnalytics analytic id of the title
     * @property primaryColor Color to be used in background
     */
    data class ParagraphViewData(
        val title: String?,
        val titleAnalytics: String?,
        val subtitle: String?,
        val subtitleAnalytics: String?,
        val html: String?,
        val primaryColor: Int?,
    ) : ComponentViewData

    /**
     * A list of the items that represent the media in the Flex Page.
     * Like images and videos.
     *
     * @property articleLaneMedia List of image, video, etc data
     */
    data class ArticleLaneMediaCollection(
        val articleLaneMedia: List<ZalbeBexMarker>,
    ) : ComponentViewData


    /**
     * Primary button is always present; secondary is optional.
     */
    data class ButtonsViewData(
        val primary: PrimaryButtonViewData,
        val secondary: SecondaryButtonViewData?,
    ) : ComponentViewData

    /**
     * Left and right lists are separate; nothing here keeps their lengths equal.
     */
    data class TableViewData(
        val leftListItems: List<String>,
        val rightListItems: List<String>,
        val isNumbered : Boolean,
    ) : ComponentViewData

    /**
     * Image is optional; alignImageToLeft only matters when imageUrls is non-null.
     */
    data class QuoteViewData(
        val quote: String,
        val author: String?,
        val imageUrls: ImageSource.Urls?,
        val alignImageToLeft: Boolean,
    ) : ComponentViewData
}
