/*
 * Runs as a WorkManager coroutine job that uploads stored interaction events through the injected
 * use case and maps its result to success, retry or failure.
 */
package nl.ah.appie.framework.analytics.serveranalytics.domain.v3

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import analytics.interaction.UploadInteractionEventsUseCase

internal class AnalyticsWorkerV3(
    context: Context,
    private val params: WorkerParameters,
    private val uploadInteractionEventsUseCase: UploadInteractionEventsUseCase
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // runAttemptCount starts at 0, so with MAX_RETRIES 2 the third run (count 2) is the last,
        // and a failure there ends the work instead of retrying.
        val isLastRetry = runAttemptCount >= MAX_RETRIES
        return sendInteractionEvents(isLastRetry).fold(
            onSuccess = { Result.success() },
            onFailure = { if (isLastRetry) Result.failure() else Result.retry() }
        )
    }

    private suspend fun sendInteractionEvents(isLastRetry: Boolean) = uploadInteractionEventsUseCase(
        batchLimit = if (params.inputData.getBoolean(PARAM_SEND_ONLY_FULL_BATCHES, false)) BATCH_SIZE else 1,
        batchSize = BATCH_SIZE,
        isLastRetry = isLastRetry
    )

    private companion object {
        private const val PARAM_SEND_ONLY_FULL_BATCHES = "sendOnlyFullBatches"
        private const val BATCH_SIZE = 30
        private const val MAX_RETRIES = 2
    }
}
