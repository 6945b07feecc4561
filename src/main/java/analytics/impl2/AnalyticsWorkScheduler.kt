/*
 * Turns flush callbacks into WorkManager jobs that run AnalyticsWorkerV1AndV2 under one shared
 * unique work name. When a flush starts, it queues a job that sends only full batches. When a
 * flush finishes, it appends a job that also sends partly filled batches, so that job runs after
 * any work already queued. Both jobs wait for a connected network. The batch mode reaches the
 * worker only through its input data.
 */
package analytics.impl2

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.analytics.FlushListener
import logging.Logger
import nl.ah.appie.framework.analytics.serveranalytics.domain.v1_and_v2.AnalyticsWorkerV1AndV2

class AnalyticsWorkScheduler(private val context: Context) : FlushListener {
    /**
     * With KEEP, this request is dropped if unfinished work under the same unique name already
     * exists.
     */
    override fun onFlushStarted() {
        Logger.log("Going to send full V1&V2 batches only")

        val request = buildWorkRequest(
            sendOnlyFullBatches = true,
            connectedOnly = true
        )
        WorkManager.getInstance(context).enqueueUniqueWork(
            "analytics-worker-v1-v2",
            ExistingWorkPolicy.KEEP,
            request
        )
    }

    /**
     * With APPEND, this job runs only after the earlier work under the name finishes. If that
     * earlier work fails or is cancelled, this job fails or is cancelled with it.
     */
    override fun onFlushFinished() {
        Logger.log("Going to send all V1&V2 batches, including partially filled ones")

        val request = buildWorkRequest(
            sendOnlyFullBatches = false,
            connectedOnly = true
        )
        WorkManager.getInstance(context).enqueueUniqueWork(
            "analytics-worker-v1-v2",
            ExistingWorkPolicy.APPEND,
            request
        )
    }

    private fun buildWorkRequest(
        sendOnlyFullBatches: Boolean,
        connectedOnly: Boolean
    ): OneTimeWorkRequest {
        // Both callers pass connectedOnly = true, so NOT_REQUIRED is never used in practice.
        var networkType = NetworkType.NOT_REQUIRED

        if (connectedOnly) {
            networkType = NetworkType.CONNECTED
        }

        val constraints = Constraints.Builder()
            .setRequiredNetworkType(networkType)
            .build()

        val inputDataMap = mapOf(
            "sendOnlyFullBatches" to sendOnlyFullBatches
        )

        val inputData = Data.Builder().putAll(inputDataMap).build()

        // The tag tells the two modes apart, so queued work can be found or cancelled by its mode.
        val tag = if (sendOnlyFullBatches)
            "analytics-worker-only-full-batches-v1-v2"
        else
            "analytics-worker-partial-batches-allowed-v1-v2"

        return OneTimeWorkRequestBuilder<AnalyticsWorkerV1AndV2>()
            .addTag(tag)
            .setConstraints(constraints)
            .setInputData(inputData)
            .build()
    }
}
