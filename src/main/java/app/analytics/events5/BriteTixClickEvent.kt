/*
 * Records a click on a promotion built from content-managed fields. Each field passed in goes
 * straight into a Promotion with fixed zone, source and sub-zone values.
 */
package app.analytics.events5

import app.analytics.event.AnalyticsEvent2
import app.analytics.event.Promotion

data class BriteTixClickEvent(
    val title: String,
    val documentId: String,
    val creativeId: String,
    val creativeUrl: String,
) : AnalyticsEvent2 {

    override val type: AnalyticsEvent2.EventType = AnalyticsEvent2.EventType.CLICK

    /**
     * Position is fixed at 0, so every click reports the same slot no matter where the item sat.
     */
    override val promotion: Promotion = Promotion(
        name = documentId,
        id = title,
        brand = creativeId,
        creative = creativeUrl,
        position = 0,
        zone = "NBA",
        source = "NBA",
        subZoneCategory = "cms",
    )
}
