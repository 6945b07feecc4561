package marketing.carousel2

import app.analytics.event.AnalyticsEvent2
import app.analytics.event.Promotion
import app.swipe.ItemRelativePosition

/**
 * Event that is sent when click on the carousel occurs
 * @param title of the marketing carousel
 * @param position of the marketing carousel
 * @param link of the marketing carousel
 * @param listName that holds carousels
 * @param listType of carousels
 * @param documentId of the marketing carousel
 * @param creativeId of the marketing carousel
 * @param creativeUrl of the marketing carousel
 */
public class MarketingCarouselClickEvent(
    public val title: String,
    public val position: ItemRelativePosition,
    public val link: String,
    public val listName: String,
    public val listType: String,
    public val documentId: String?,
    public val creativeId: String?,
    public val creativeUrl: String?,
) : AnalyticsEvent2 {
    /**
     * Every instance reports as a click; the promotion below carries the carousel details.
     */
    override val type: AnalyticsEvent2.EventType = AnalyticsEvent2.EventType.CLICK

    /**
     * Promotion that summarizes the event
     */
    override val promotion: Promotion = Promotion(
        id = documentId.orEmpty(),
        name = title,
        creativeId = creativeId.orEmpty(),
        creativeUrl = creativeUrl.orEmpty(),
        indexInList = position.position + 1,
        listName = listName,
        listType = "Marketing Carousel",
        type = "Bloomreach CMS",
    )
    /**
     * Always a single-element list wrapping the one promotion.
     */
    override val promotionList: List<Promotion>
        get() = listOf(promotion)

    /**
     * Built from all eight constructor properties, matching equals, so two events with the same
     * values hash alike; a null property contributes 0.
     */
    @Suppress("MagicNumber")
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + position.hashCode()
        result = 31 * result + link.hashCode()
        result = 31 * result + listName.hashCode()
        result = 31 * result + listType.hashCode()
        result = 31 * result + (documentId?.hashCode() ?: 0)
        result = 31 * result + (creativeId?.hashCode() ?: 0)
        result = 31 * result + (creativeUrl?.hashCode() ?: 0)
        return result
    }

    /**
     * Compares the same eight properties as hashCode; the promotion is derived from them and is
     * not compared separately. Only another MarketingCarouselClickEvent can be equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MarketingCarouselClickEvent) return false

        if (title != other.title) return false
        if (position != other.position) return false
        if (link != other.link) return false
        if (listName != other.listName) return false
        if (listType != other.listType) return false
        if (documentId != other.documentId) return false
        if (creativeId != other.creativeId) return false
        if (creativeUrl != other.creativeUrl) return false

        return true
    }

    /**
     * Lists the constructor properties, not the derived promotion.
     */
    override fun toString(): String =
        "MarketingCarouselClickEvent(title=$title, position=$position, link=$link, listName=$listName, " +
            "listType=$listType, documentId=$documentId, creativeId=$creativeId, creativeUrl=$creativeUrl)"
}
