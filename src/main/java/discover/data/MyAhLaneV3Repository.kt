/*
 * Fetches lane entry points for a lane code through a ComponentFetcher, forwarding the extra
 * headers, and wraps the outcome in an ObservableList: Success with the fetched list, which may be
 * null, or Fallback when the request throws an IOException.
 */
package discover.data

import app.lane2.LaneItem
import app.lane2.DorviRelStubEntryPointModel
import app.network2.ComponentFetcher
import app.observable.ObservableList
import java.io.IOException

class MyAhLaneV3Repository(
    private val myAhLaneV3DataSource: ComponentFetcher,
) {
    suspend fun getMyAhLaneEntryPoints(
        params: String,
        stubs: Boolean,
        additionalHeaders: Map<String, String>,
    ): ObservableList<List<LaneItem>?> {
        return try {
            ObservableList.Success(
                myAhLaneV3DataSource.fetchComponent(
                    laneCode = params,
                    headers = additionalHeaders,
                ) as List<LaneItem>?,
            )
        } catch (e: IOException) {
            // On a failed request only the stub entry is offered, and only when stubs are enabled
            val fallbackList = listOfNotNull(
                if (stubs) DorviRelStubEntryPointModel else null,
            )
            // Fallback is returned even when its list is empty, so callers can tell a failed
            // request apart from an empty success.
            ObservableList.Fallback(fallbackList)
        }
    }
}
