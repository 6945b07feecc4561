/*
 * Calls renew on the listener for each refresh-channel emission; collecting a shared flow never
 * completes, so invoke returns only through cancellation.
 */
package dorvirel.repository

import app.startup.ForegroundRefresh
import kotlinx.coroutines.flow.asSharedFlow

class TimeSyncCoroutine(
  private val timeSyncClient: ForegroundRefresh,
  private val listener: DefaultTimeSyncRepository,
) {
  suspend operator fun invoke() {
    timeSyncClient.refreshChannel.asSharedFlow().collect(TimeSyncListenerAdapter(listener))
  }
}
