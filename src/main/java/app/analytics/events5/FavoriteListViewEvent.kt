/*
 * Records that a favorite list was shown. It uses the same promotion fields as
 * FavoriteListClickEvent, with VIEW as the type.
 */
package app.analytics.events5

import app.analytics.event.AnalyticsEvent2
import app.analytics.event.Promotion
import app.swipe.ItemRelativePosition

class FavoriteListViewEvent(title: String, partyId: String?, itemRelativePosition: ItemRelativePosition) :
    AnalyticsEvent2 {

    override val type: AnalyticsEvent2.EventType = AnalyticsEvent2.EventType.VIEW

    /**
     * Position is shifted by one the same way as for the click event, for example 2 becomes 3, so
     * views and clicks line up.
     */
    override val promotion: Promotion = Promotion(
        id = title,
        creative = partyId ?: "",
        position = itemRelativePosition.position + 1,
        zone = "Mijn favoriete lijstjes",
        source = "Favorieten",
        subZoneCategory = "List & Orders",
    )
}
