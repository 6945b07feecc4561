/*
 * Records a click on a favorite list as a promotion in the favorite-lists zone.
 */
package app.analytics.events5

import app.analytics.event.AnalyticsEvent2
import app.analytics.event.Promotion
import app.swipe.ItemRelativePosition

class FavoriteListClickEvent(name: String, partyId: String?, itemRelativePosition: ItemRelativePosition) :
    AnalyticsEvent2 {

    override val type: AnalyticsEvent2.EventType = AnalyticsEvent2.EventType.CLICK

    /**
     * One is added to the position, so an item at relative position 0 is reported as 1. A null
     * partyId is sent as an empty creative.
     */
    override val promotion: Promotion = Promotion(
        id = name,
        creative = partyId ?: "",
        position = itemRelativePosition.position + 1,
        zone = "Mijn favoriete lijstjes",
        source = "Favorieten",
        subZoneCategory = "List & Orders",
    )
}
