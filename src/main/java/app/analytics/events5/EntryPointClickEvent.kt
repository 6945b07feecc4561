/*
 * Records a click on an entry point in the lane as a promotion selection. It passes its three
 * arguments both to EntryPointScreenEvent and into its own Promotion.
 */
package app.analytics.events5

import app.analytics.event.AnalyticsEvent2
import app.analytics.event.Promotion
import my.AnalyticsEvent
import app.swipe.ItemRelativePosition

class EntryPointClickEvent(
    entryPointTitle: String,
    partyId: String?,
    itemRelativePosition: ItemRelativePosition,
) : EntryPointScreenEvent(entryPointTitle, partyId, itemRelativePosition), AnalyticsEvent2 {

    override val name: AnalyticsEvent = AnalyticsEvent.SELECT_PROMOTION
    override val type: AnalyticsEvent2.EventType = AnalyticsEvent2.EventType.CLICK
    /**
     * A null partyId becomes an empty creative string. Position is passed through unchanged,
     * unlike the favorite-list events, which add 1.
     */
    override val promotion: Promotion = Promotion(
        id = entryPointTitle,
        creative = partyId ?: "",
        position = itemRelativePosition.position,
        zone = "Mijn Voorbeeld Markt",
        source = "myVMLane",
        subZoneCategory = "Loyalty and Savings",
    )
}
