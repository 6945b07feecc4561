package refresh.api

import flows.EventChannelFlow

/**
 * Something whose data can be refreshed on demand and observed through snapshot.
 */
interface Refreshable {
    val snapshot: EventChannelFlow
    suspend fun refresh()
}
