/*
 * Sends one GET request to the tracking url from the work input and turns the outcome into a
 * WorkManager result. The url is read once at construction; if it is missing or blank, the work
 * fails for good, while an IOException or a non-2xx response asks WorkManager to retry.
 */
package nl.ah.appie.framework.analytics.ads

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.io.IOException
import logging.Logger
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Worker that calls the tracking url of an ads event.
 */
class UrlTrackableAdsEventWorker(
    context: Context,
    params: WorkerParameters,
    private val okHttpClient: OkHttpClient
) : Worker(context, params) {

    private val trackingUrl = params.inputData.getString("param-tracking-url").takeIf {
        it?.isNotBlank() == true
    }

    override fun doWork(): Result {
        trackingUrl ?: run {
            Logger.warn(message = "UrlTrackableAdsEventWorker was scheduled without a valid url")
            return Result.failure()
        }

        val request = Request.Builder()
            .url(trackingUrl)
            .build()
        val response = try {
            okHttpClient.newCall(request).execute()
        } catch (e: IOException) {
            return Result.retry()
        }

        // `use` closes the response on both the success and retry paths, which releases its
        // connection.
        return response.use {
            if (response.isSuccessful) {
                Result.success()
            } else Result.retry()
        }
    }
}
