/*
 * Sealed set of events that ComponentEventTracker creates and ImpressionEventMapper converts.
 * Being sealed lets the mapper's when cover every subtype without an else, so a new subtype needs
 * a branch there.
 */
package zalbebex.tracking

import app.swipe.ItemRelativePosition

sealed interface ImpressionEvent {
    /* Generic */

    data class ShopHeader(val title: String, val subTitle: String?) : ImpressionEvent

    data class BrandHeader(val title: String) : ImpressionEvent

    data class MarketingHeader(val title: String?) : ImpressionEvent

    /* Rich Content */

    data class RichContentLane(
        val documentUUID: String,
        val position: ItemRelativePosition,
        val listName: String,
        val title: String?,
        val creativeUrl: String?,
    ) : ImpressionEvent

    /* Article */

    data class ArticleButton(
        val documentUUID: String,
        val innerText: String,
        val targetUrl: String,
    ) : ImpressionEvent

    /**
     * Media, quote and table events carry only the document id, with no text.
     */
    data class ArticleMedia(val documentUUID: String) : ImpressionEvent

    data class ArticleParagraph(
        val documentUUID: String,
        val title: String?,
        val subTitle: String?,
    ) : ImpressionEvent

    data class ArticleQuote(val documentUUID: String) : ImpressionEvent

    data class ArticleTable(val documentUUID: String) : ImpressionEvent
}
