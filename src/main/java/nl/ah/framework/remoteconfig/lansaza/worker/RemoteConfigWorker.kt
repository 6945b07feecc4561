/*
 * Runs as a WorkManager coroutine job that fetches remote feature flags through the injected
 * repository and turns the outcome into a work result. A failed fetch waits first, then either
 * asks WorkManager to retry or gives up once the attempt count reaches the limit.
 */
package nl.ah.framework.remoteconfig.lansaza.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.remoteconfig.FeatureFlagRepository
import kotlinx.coroutines.delay

class RemoteConfigWorker(
    context: Context,
    params: WorkerParameters,
    val featureFlagRepository: FeatureFlagRepository,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): ListenableWorker.Result {
        // The repository reports whether the remote feature flags were fetched
        return when (featureFlagRepository.fetchRemoteFeatureFlags()) {
            true -> ListenableWorker.Result.Success()
            else -> {
                // Wait 5 seconds, then retry until 3 attempts have been made
                delay(BACKOFF)
                // runAttemptCount starts at 0, so runs with counts 0, 1 and 2 retry and the run
                // with count 3 fails.
                if (runAttemptCount >= MAX_RUN_ATTEMPTS) {
                    ListenableWorker.Result.Failure()
                } else {
                    ListenableWorker.Result.Retry()
                }
            }
        }
    }

    companion object {
        private const val BACKOFF = 5000L // 5 seconds
        private const val MAX_RUN_ATTEMPTS = 3
    }
}
