/*
 * Records a click on a super shop tile. The promotion comes from superShopPromotion, so it is
 * numbered the same way as a screen view of that tile. Equality is written by hand over all five
 * constructor values, and hashCode is kept consistent with it.
 */
package app.shop.analytics

import app.analytics.event.AnalyticsEvent2
import app.analytics.event.Promotion
import app.swipe.ItemRelativePosition

internal class SelroRaClickEvent(
  private val position: ItemRelativePosition,
  private val documentUUID: String,
  private val title: String,
  private val imageUrl: String,
  private val link: String,
) : AnalyticsEvent2 {

    override val type: AnalyticsEvent2.EventType
        get() = AnalyticsEvent2.EventType.CLICK

    override val promotionList: List<Promotion>
        get() = listOf(promotion)

    /**
     * Computed once, when the event is built. The link is not part of the promotion.
     */
    override val promotion: Promotion = superShopPromotion(documentUUID, title, imageUrl, position)

    /**
     * Two clicks that differ only in link have equal promotions, yet they are still unequal
     * events.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelroRaClickEvent) return false
        return documentUUID == other.documentUUID &&
            title == other.title &&
            imageUrl == other.imageUrl &&
            position == other.position &&
            link == other.link
    }

    /**
     * Folds the same five values that equals compares, in field order, multiplying by 31 at each
     * step.
     */
    override fun hashCode(): Int {
        var result = documentUUID.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + position.hashCode()
        return 31 * result + link.hashCode()
    }

    override fun toString(): String =
        "SelroRaClickEvent(documentUUID=$documentUUID, title=$title, imageUrl=$imageUrl, position=$position, link=$link)"

}
