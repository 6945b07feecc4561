/*
 * Uploads analytics events as WorkManager background work. Each run calls the use case once with
 * the full-batches flag from the input data and whether this is the final attempt. It then maps
 * the use case result to success, retry or failure.
 */
package nl.ah.appie.serveranalytics

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import analytics.upload.UploadAnalyticsEventsUseCase as SendEventsUseCase

class AnalyticsWorker(context: Context, params: WorkerParameters, private val sendEventsUseCase: SendEventsUseCase) :
    CoroutineWorker(context, params) {

    companion object {
        private const val MAX_ATTEMPTS = 3
    }

    override suspend fun doWork(): Result {
        // runAttemptCount starts at 0, so runs 0 to 2 may retry and the fourth run, with count 3,
        // is final.
        val isFinalAttempt = runAttemptCount >= MAX_ATTEMPTS
        // Missing input defaults to true, so only full batches are sent.
        return sendEventsUseCase(inputData.getBoolean("sendOnlyFullBatches", true), isFinalAttempt)
            .fold(
                onSuccess = { Result.success() },
                onFailure = { if (isFinalAttempt) Result.failure() else Result.retry() }
            )
    }
}
