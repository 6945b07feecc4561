/*
 * Queues one WorkManager job per call and passes the URL to the worker as input data.
 */
package tracking

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import java.time.Duration
import nl.ah.appie.framework.analytics.ads.UrlTrackableAdsEventWorker

class UrlTrackableScheduler(private val appContext: Context) {

    // Hands the tracking URL to a worker that retries with exponential backoff.
    fun enqueueUrl(url: String) {
        // A new request is enqueued on every call, so passing the same URL twice gives two
        // separate jobs.
        val workManager = WorkManager.getInstance(appContext)
        // The retry delay starts at 30 seconds and doubles each time the worker asks for another
        // retry.
        val request = OneTimeWorkRequestBuilder<UrlTrackableAdsEventWorker>()
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, Duration.ofSeconds(30))
            .setInputData(Data.Builder().putString("param-tracking-url", url).build())
            .build()
        workManager.enqueue(request)
    }
}
