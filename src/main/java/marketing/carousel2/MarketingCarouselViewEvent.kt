package marketing.carousel2

import app.analytics.event.AnalyticsEvent2
import app.analytics.event.Promotion
import app.swipe.ItemRelativePosition

/**
 * Event that is sent when carousel comes to viewport
 * @param title of the marketing carousel
 * @param position of the marketing carousel
 * @param listName that holds carousels
 * @param documentId of the marketing carousel
 * @param creativeId of the marketing carousel
 * @param creativeUrl of the marketing carousel
 */
public class MarketingCarouselViewEvent(
    title: String,
    position: ItemRelativePosition,
    listName: String,
    documentId: String?,
    creativeId: String?,
    creativeUrl: String?,
) : AnalyticsEvent2 {
    /**
     * Every instance reports as a view. This class has no equals or hashCode overrides, so two
     * views with the same values are not equal.
     */
    override val type: AnalyticsEvent2.EventType = AnalyticsEvent2.EventType.VIEW

    /**
     * Promotion that summarizes the event
     */
    override val promotion: Promotion = Promotion(
        id = documentId.orEmpty(),
        name = title,
        creativeId = creativeId.orEmpty(),
        creativeUrl = creativeUrl.orEmpty(),
        indexInList = position.position + 1, //1-based position of carousels
        listName = listName,
        listType = "Marketing Carousel",
        type = "Bloomreach CMS",
    )
    /**
     * Always a single-element list wrapping the one promotion, as in the click event.
     */
    override val promotionList: List<Promotion>
        get() = listOf(promotion)
}
