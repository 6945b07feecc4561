/*
 * Records that an entry point was shown as a promotion view. It matches EntryPointClickEvent
 * except for the event name and type.
 */
package app.analytics.events5

import app.analytics.event.AnalyticsEvent2
import app.analytics.event.Promotion
import my.AnalyticsEvent
import app.swipe.ItemRelativePosition

class EntryPointViewEvent(
    entryPointTitle: String,
    partyId: String?,
    itemRelativePosition: ItemRelativePosition,
) : EntryPointScreenEvent(entryPointTitle, partyId, itemRelativePosition), AnalyticsEvent2 {

    override val name: AnalyticsEvent = AnalyticsEvent.VIEW_PROMOTION
    override val type: AnalyticsEvent2.EventType = AnalyticsEvent2.EventType.VIEW
    /**
     * A null partyId becomes an empty creative string, and the position is used as given, with no
     * offset.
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
