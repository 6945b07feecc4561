/*
 * Lets callers trigger refresh() and observe Unit signals through the snapshot flow.
 */
package refresh.api

import kotlinx.coroutines.flow.SharedFlow

interface Refreshable {
    val snapshot: SharedFlow<Unit>
    suspend fun refresh()
}
