/*
 * Schedules the WorkManager upload of V3 analytics batches when a flush starts and when it
 * finishes. Both requests share the unique name "analytics-worker-v3" and need a connected
 * network. The input flag tells AnalyticsWorkerV3 whether to send only full batches, and the tag
 * tells the two requests apart.
 */
package nl.ah.appie.framework.analytics.serveranalytics.domain.v3

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.analytics.FlushCallback
import logging.Logger

/**
 * Enqueues the interaction events (V3) upload as the V1&V2 scheduler does its own: full batches
 * only on a flush start, all batches on a flush finish, under one unique work name.
 */
internal class AnalyticsWorkSchedulerV3(private val context: Context) : FlushCallback {
    /**
     * KEEP leaves any pending or running V3 work in place, so repeated flush starts do not stack
     * full-batch uploads.
     */
    override fun onFlushStarted() {
        Logger.log("Going to send full V3 batches only")
        WorkManager.getInstance(context).enqueueUniqueWork(
            "analytics-worker-v3",
            ExistingWorkPolicy.KEEP,
            buildWorkRequest(sendOnlyFullBatches = true)
        )
    }

    override fun onFlushFinished() {
        Logger.log("Going to send all V3 batches, including partially filled ones")
        // APPEND queues this all-batches upload after any work already under the name, so it runs
        // once that work ends.
        WorkManager.getInstance(context).enqueueUniqueWork(
            "analytics-worker-v3",
            ExistingWorkPolicy.APPEND,
            buildWorkRequest(sendOnlyFullBatches = false)
        )
    }

    private fun buildWorkRequest(sendOnlyFullBatches: Boolean): OneTimeWorkRequest {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        // AnalyticsWorkerV3 gets the flag as input data under the key "sendOnlyFullBatches".
        val inputData = Data.Builder().putBoolean("sendOnlyFullBatches", sendOnlyFullBatches).build()
        val tag = if (sendOnlyFullBatches)
            "analytics-worker-only-full-batches-v3"
        else
            "analytics-worker-partial-batches-allowed-v3"

        return OneTimeWorkRequestBuilder<AnalyticsWorkerV3>()
            .addTag(tag)
            .setConstraints(constraints)
            .setInputData(inputData)
            .build()
    }
}
