/*
 * Converts batched ImpressionEvents into analytics events, one for one. toEvents keeps the order
 * and length of its input, so an empty list gives an empty result. Each subtype maps to a single
 * event type, and the field names change on the way. The subtitle of a paragraph and of a shop
 * header lands in base or type. Brand and marketing headers keep only their title. This class
 * keeps no state of its own beyond what it passes to its base.
 */
package zalbebex.tracking

import app.selrora.ContentViewEvent
import app.selrora.ElementViewEvent
import app.selrora.ImageViewEvent
import app.selrora.LinkClickEvent
import app.selrora.RichContentLaneViewEvent
import app.selrora.TextOnlyEvent
import app.selrora.TextViewEvent
import app.selrora.TitleSubtitleViewEvent
import app.selrora.TitleTapEvent
import app.tracking6.AnalyticsChangeTracker
import app.tracking6.AnalyticsEvent
import app.tracking6.BatchedEventTracker
import app.tracking6.EventTracker

/**
 * Turns ImpressionEvents into analytics events for the BatchedEventTracker base, which receives
 * the config and tracker from this class.
 */
class ImpressionEventMapper(
    config: AnalyticsChangeTracker,
    eventTracker: EventTracker,
) : BatchedEventTracker<ImpressionEvent>(
        config,
        eventTracker,
    ) {
    override fun toEvents(input: List<ImpressionEvent>): List<AnalyticsEvent> =
        input.map {
            // The mapping follows the code, not the names: ArticleButton becomes LinkClickEvent,
            // ArticleQuote becomes ImageViewEvent, ArticleTable becomes ContentViewEvent and
            // BrandHeader becomes TitleTapEvent. A paragraph's title goes to base and its subtitle
            // to type. A shop header's subtitle goes to base.
            when (it) {
                is ImpressionEvent.ArticleButton ->
                    LinkClickEvent(
                        documentUUID = it.documentUUID,
                        innerText = it.innerText,
                        targetUrl = it.targetUrl,
                    )

                is ImpressionEvent.ArticleMedia -> ElementViewEvent(documentUUID = it.documentUUID)

                is ImpressionEvent.ArticleParagraph ->
                    TextViewEvent(
                        documentUUID = it.documentUUID,
                        base = it.title,
                        type = it.subTitle,
                    )

                is ImpressionEvent.ArticleQuote -> ImageViewEvent(documentUUID = it.documentUUID)
                is ImpressionEvent.ArticleTable -> ContentViewEvent(documentUUID = it.documentUUID)

                is ImpressionEvent.BrandHeader -> TitleTapEvent(title = it.title)

                is ImpressionEvent.MarketingHeader -> TextOnlyEvent(title = it.title)
                is ImpressionEvent.RichContentLane ->
                    RichContentLaneViewEvent(
                        position = it.position,
                        documentUUID = it.documentUUID,
                        listName = it.listName,
                        title = it.title,
                        creativeUrl = it.creativeUrl,
                    )

                is ImpressionEvent.ShopHeader ->
                    TitleSubtitleViewEvent(
                        title = it.title,
                        base = it.subTitle,
                    )
            }
        }
}
