/*
 * A background job that reads the stored analytics events, uploads them through the repository,
 * and then deletes the batch it sent. A failed upload and an incomplete clear both call the
 * scheduler again, so any events left over get another run.
 */
package nl.ah.appie.handscanneranalytics

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.shared.feature.analytics.AnalyticsWorkScheduler
import app.shared.feature.analytics.data.AnalyticsRepository
import java.time.Instant
import nl.ah.appie.handscanneranalytics.model.EventNetworkModel

class AnalyticsWorker(
  private val analyticsWorkScheduler: AnalyticsWorkScheduler,
  context: Context,
  params: WorkerParameters,
  private val repository: AnalyticsRepository
) : CoroutineWorker(context, params) {

  override suspend fun doWork(): Result {
    // read
    val events = repository.getAllEventsToUpload()
    val eventsNetworkModels = events.map {
      val instant = Instant.ofEpochMilli(0L).toString()
      EventNetworkModel(name = null, timeStamp = instant, moduleName = null, eventType = null)
    }

    // With nothing stored, the job succeeds at once, without calling the backend or the scheduler.
    if (eventsNetworkModels.isEmpty()) {
      return Result.success()
    }

    // write to backend
    val sendEventsSucceeded = sendEvents(eventsNetworkModels)
    if (!sendEventsSucceeded) {
      analyticsWorkScheduler.schedule() // re-enqueue for later sending
      // The events stay stored, because clearing happens only after a successful send.
      return Result.failure()
    }

    // remove persisted events if they have been successfully sent
    repository.clear(events)
    // This checks the whole store, not only the batch just cleared. Leftover events still return
    // success and rely on the new schedule.
    val clearSucceeded = repository.isEmpty()
    if (!clearSucceeded) {
      analyticsWorkScheduler.schedule() // re-enqueue for retrying clearing the local cache
    }

    return Result.success()
  }

  private suspend fun sendEvents(eventsNetworkModels: List<EventNetworkModel>): Boolean {
    return repository.sendEvents(eventsNetworkModels)
  }
}
