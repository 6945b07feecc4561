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
import analytics.AbstractEventTracker
import analytics.AnalyticsConfig
import my.AnalyticsEvent
import app.tracking6.EventTracker

/**
 * Turns ImpressionEvents into analytics events for the AbstractEventTracker base, which receives
 * the config and tracker from this class.
 */
class ImpressionEventMapper(
    config: AnalyticsConfig,
    eventTracker: EventTracker,
) : AbstractEventTracker<ImpressionEvent>(
        config,
        eventTracker,
    ) {
    /**
     * Maps one to one, so the output has the same length and order as the input, and an empty
     * input gives an empty list.
     */
    override fun toAnalyticsEvents(input: List<ImpressionEvent>): List<AnalyticsEvent> =
        input.map {
            // Exhaustive over the sealed ImpressionEvent. Several pairings are not name-for-name:
            // a quote becomes an image view, a table a content view, media an element view, and a
            // brand header a title tap.
            when (it) {
                is ImpressionEvent.ArticleButton ->
                    LinkClickEvent(
                        documentUuid = it.documentUUID,
                        linkText = it.innerText,
                        link = it.targetUrl,
                    )

                is ImpressionEvent.ArticleMedia -> ElementViewEvent(documentUuid = it.documentUUID)

                is ImpressionEvent.ArticleParagraph ->
                    TextViewEvent(
                        documentUuid = it.documentUUID,
                        title = it.title,
                        subtitle = it.subTitle,
                    )

                is ImpressionEvent.ArticleQuote -> ImageViewEvent(documentUuid = it.documentUUID)
                is ImpressionEvent.ArticleTable -> ContentViewEvent(documentUuid = it.documentUUID)

                is ImpressionEvent.BrandHeader -> TitleTapEvent(title = it.title)

                is ImpressionEvent.MarketingHeader -> TextOnlyEvent(text = it.title)
                is ImpressionEvent.RichContentLane ->
                    RichContentLaneViewEvent(
                        viewPosition = it.position,
                        documentUuid = it.documentUUID,
                        listName = it.listName,
                        title = it.title,
                        creativeUrl = it.creativeUrl,
                    )

                is ImpressionEvent.ShopHeader ->
                    TitleSubtitleViewEvent(
                        title = it.title,
                        subTitle = it.subTitle,
                    )
            }
        }
}
