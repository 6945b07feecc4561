/*
 * Fetches remote feature flags as a WorkManager coroutine job; a true fetch result succeeds,
 * otherwise it waits and retries until the attempt limit.
 */
package nl.ah.lansaza.composed.remoteconfig.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.remoteconfig.FeatureFlagRepository
import kotlinx.coroutines.delay

internal class RemoteConfigWorker(
  context: Context,
  params: WorkerParameters,
  private val featureFlagRepository: FeatureFlagRepository,
) : CoroutineWorker(context, params) {

  override suspend fun doWork(): Result {
    return if (featureFlagRepository.fetchRemoteFeatureFlags()) {
      Result.success()
    } else {
      delay(RETRY_DELAY)
      // runAttemptCount starts at 0, so runs 0 to 2 retry and run 3 fails, allowing four fetches
      // at most, each failure waiting 5 seconds first.
      if (runAttemptCount >= MAX_RETRIES) {
        Result.failure()
      } else {
        Result.retry()
      }
    }
  }

  private companion object {
    const val RETRY_DELAY = 5_000L
    const val MAX_RETRIES = 3
  }
}
