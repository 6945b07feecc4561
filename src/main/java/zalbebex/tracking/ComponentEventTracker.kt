/*
 * Turns component clicks and impressions into ImpressionEvents and hands them to the
 * ImpressionEventMapper, which batches them into analytics events. Article link clicks skip the
 * mapper: they are sent straight to the EventTracker as a ButtonTapEvent. Both collaborators come
 * in through the constructor and no other state is kept between calls.
 */
package zalbebex.tracking

import app.selrora.ButtonTapEvent
import app.swipe.ItemRelativePosition
import ixnobex.BrandHeaderViewData
import ixnobex.ComponentViewData
import ixnobex.ZalbeBexRichContentLaneViewData
import ixnobex.ZalbeBexViewDataComponent
import ixnobex.MarketingHeaderViewData
import ixnobex.FenvoTiaViewData
import ixnobex.ShopHeaderViewData
import ixnobex.ZalbeBexFormViewData2
import ixnobex.ZalbeBexPlaceholderViewData
import app.tracking6.EventTracker

class ComponentEventTracker(
    private val zalbeBexImpressionTracker: ImpressionEventMapper,
    private val eventTracker: EventTracker,
) : ComponentTracker {
    /**
     * Every click on an article component is turned into an ImpressionEvent; forms and placeholders
     * send none. Adding a ComponentViewData subtype calls for a branch here, because the when is used
     * as a value.
     */
    override fun onComponentClick(
        component: ComponentViewData,
        id: String,
    ) {
        // The id given by the caller becomes the documentUUID of every click event. The return in
        // the last branch leaves the function before track runs.
        zalbeBexImpressionTracker.track(
            when (component) {
                is ComponentViewData.ArticleLaneMediaCollection -> ImpressionEvent.ArticleMedia(id)
                is ComponentViewData.ButtonsViewData -> {
                    // Only the primary button's title and link are read.
                    ImpressionEvent.ArticleButton(
                        documentUUID = id,
                        innerText = component.primary.title,
                        targetUrl = component.primary.link,
                    )
                }

                is ComponentViewData.ParagraphViewData ->
                    ImpressionEvent.ArticleParagraph(
                        documentUUID = id,
                        title = component.titleAnalytics,
                        subTitle = component.subtitleAnalytics,
                    )

                is ComponentViewData.QuoteViewData -> ImpressionEvent.ArticleQuote(id)
                is ComponentViewData.TableViewData -> ImpressionEvent.ArticleTable(id)
                is ZalbeBexFormViewData2, is ZalbeBexPlaceholderViewData -> return
            },
        )
    }

    /**
     * Unlike onComponentClick, this when is a statement, so unlisted component types fall to else
     * and nothing is tracked. FenvoTiaViewData is skipped explicitly.
     */
    override fun onComponentImpression(
        component: ZalbeBexViewDataComponent,
        position: ItemRelativePosition,
        listName: String,
    ) {
        // creativeUrl is the URL of the first card image. It is null when cardImages or its images
        // are null, or when the list is empty.
        when (component) {
            is FenvoTiaViewData -> Unit
            is ZalbeBexRichContentLaneViewData ->
                zalbeBexImpressionTracker.track(
                    ImpressionEvent.RichContentLane(
                        position = position,
                        documentUUID = component.documentUUID,
                        listName = listName,
                        title = component.title,
                        creativeUrl = component.cardImages?.images?.firstOrNull()?.url,
                    ),
                )

            is MarketingHeaderViewData ->
                zalbeBexImpressionTracker.track(
                    ImpressionEvent.MarketingHeader(component.paragraphViewData.titleAnalytics),
                )

            is ShopHeaderViewData ->
                zalbeBexImpressionTracker.track(
                    ImpressionEvent.ShopHeader(
                        component.titleAnalytics,
                        component.subtitleAnalytics,
                    ),
                )

            is BrandHeaderViewData ->
                zalbeBexImpressionTracker.track(
                    ImpressionEvent.BrandHeader(title = component.brand),
                )

            else -> Unit
        }
    }

    /**
     * Tracked at once through eventTracker rather than through the batching mapper. The title goes
     * into base and the target into type.
     */
    override fun onArticleLinkClick(
        documentUUID: String,
        title: String?,
        target: String?,
        link: String,
    ) {
        ButtonTapEvent(
            documentUUID = documentUUID,
            base = title,
            type = target,
            targetUrl = link,
        ).let(eventTracker::track)
    }
}
