/*
 * Sends stored analytics events to the server in chunks and deletes each chunk once it is sent;
 * calls on one instance run one at a time. The first request failure ends the run with a failure
 * result.
 */
package analytics.upload

import app.analytics2.AnalyticsEventsRepository
import logging.Logger
import kotlinx.coroutines.sync.Mutex
import nl.ah.appie.framework.network.error.RequestException

class UploadAnalyticsEventsUseCase(
    private val eventsRepository: AnalyticsEventsRepository,
) {

    /**
     * Held for the whole of invoke and released in finally, including on the early return.
     */
    private val uploadMutex = Mutex()

    suspend operator fun invoke(fullBatchesOnly: Boolean, canRetry: Boolean): Result<Unit> {
        uploadMutex.lock()
        return try {
            Logger.i("Going to upload server analytics events")
            // Reads at most 300 events; 95 events give chunks of 30, 30, 30 and 5, and
            // fullBatchesOnly skips the 5, leaving them stored.
            eventsRepository.getEvents(MAX_BATCHES.times(BATCH_SIZE))
                .chunked(BATCH_SIZE)
                .forEach { batch ->
                    if (fullBatchesOnly && batch.count() != BATCH_SIZE) {
                        return@forEach
                    }
                    try {
                        if (batch.isNotEmpty()) {
                            eventsRepository.sendEventsV1(batch)
                        }
                        eventsRepository.removeEvents(batch)
                    } catch (e: RequestException) {
                        Logger.error(e, "Failed to upload server analytics events")
                        // The batch is removed only when canRetry is true or the status is 400;
                        // otherwise it stays stored.
                        if (canRetry || e.resolvedStatusCode == 400) {
                            // The batch is discarded, but the failure is still reported below
                            Logger.d("Throwing away ${batch.count()} events")
                            Logger.error(Exception("V1 upload retries exhausted"))
                            eventsRepository.removeEvents(batch)
                        }
                        // Returns from invoke itself, not just the lambda, so later batches stay
                        // stored.
                        return Result.failure(e)
                    }
                }
            Result.success(Unit)
        } finally {
            uploadMutex.unlock()
        }
    }

    suspend fun uploadEvents(fullBatchesOnly: Boolean, canRetry: Boolean): Result<Unit> = invoke(fullBatchesOnly, canRetry)

    private companion object {
        private const val BATCH_SIZE = 30
        private const val MAX_BATCHES = 10
    }
}
