package analytics.api

import EQ.P_2
import GQ.a_2
import GQ.o_2
import nl.ah.appie.framework.analytics.serveranalytics.data.v1.dto.Event

/**
 * Posts a batch of analytics events to one endpoint; the whole list is sent as a single request
 * body.
 */
internal interface AnalyticsApi {
    @o_2("v1/analytics")
    suspend fun sendEvents(@a_2 events: List<Event>): P_2<Unit>
}
