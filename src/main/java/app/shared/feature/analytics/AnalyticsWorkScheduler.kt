/*
 * Builds a one-time request for the analytics worker that may run only on a connected network, and
 * enqueues it under a fixed unique name.
 */
package app.shared.feature.analytics

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import nl.ah.appie.handscanneranalytics.AnalyticsWorker

/** Puts the handscanner's analytics upload in WorkManager's queue, once, to run when the device is online. */
class AnalyticsWorkScheduler(private val context: Context) {

    fun schedule() {
        val request = OneTimeWorkRequestBuilder<AnalyticsWorker>()
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        // APPEND_OR_REPLACE chains the new request after pending work of this name, or starts a
        // new chain when that work failed or was cancelled.
        WorkManager.getInstance(context).enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.APPEND_OR_REPLACE, request)
    }

    private companion object {
        const val WORK_NAME = "handscanner-analytics-worker"
    }
}
