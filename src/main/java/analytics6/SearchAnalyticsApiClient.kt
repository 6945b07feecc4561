/*
 * Posts a search analytics event through the injected API; any Exception from the post is logged
 * together with the event instead of being thrown to the caller.
 */
package analytics6

import logging.Logger
import nl.ah.appie.dto.analytics.ZspEventV2

internal class SearchAnalyticsApiClient(
    val searchAnalyticsApi: ZspEventApi
) {
    suspend fun sendServiceEvent(zspEventDto: ZspEventV2) {
        try {
            searchAnalyticsApi.postEvent(zspEventDto)
        } catch (e: Exception) {
            Logger.error(e, "Failed to post service event DTO: $zspEventDto")
        }
    }
}
