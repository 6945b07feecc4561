/*
 * WorkManager worker that uploads stored analytics events through UploadAnalyticsEventsUseCase,
 * reading an optional sendOnlyFullBatches flag from its input data, which defaults to false.
 */
package nl.ah.appie.framework.analytics.serveranalytics.domain.v1_and_v2

import android.content.Context
import analytics.upload.UploadAnalyticsEventsUseCase
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

class AnalyticsWorkerV1AndV2(
    context: Context,
    private val params: WorkerParameters,
    private val uploadAnalyticsEventsUseCase: UploadAnalyticsEventsUseCase,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // runAttemptCount starts at 0, so attempts 0 and 1 upload once and ask for a retry on
        // failure; from attempt 2 on, the use case is told to keep trying and a failure ends the
        // work.
        val shouldTryInLoop = runAttemptCount >= 2

        val analyticsResult = sendAnalyticsEvents(shouldTryInLoop)

        // From the second attempt on, a failed upload is not retried again
        return if (analyticsResult.isSuccess) {
            Result.success()
        } else {
            if (shouldTryInLoop) {
                Result.failure()
            } else {
                Result.retry()
            }
        }
    }

    private suspend fun sendAnalyticsEvents(shouldTryInLoop: Boolean): kotlin.Result<Unit> {
        val sendOnlyFullBatches = params.inputData.getBoolean("sendOnlyFullBatches", false)
        return uploadAnalyticsEventsUseCase.uploadEvents(sendOnlyFullBatches, shouldTryInLoop)
    }
}
