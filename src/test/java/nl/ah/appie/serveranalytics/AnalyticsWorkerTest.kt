/*
 * Runs the analytics worker's doWork directly with hand-built WorkerParameters. The worker is
 * either created through the app's worker factory, with its injected repository, or constructed
 * around a repository backed by a fake AnalyticsApi. The tests count stored events before and
 * after each run to see what an upload took. In the default full-batch mode, 29 events stay
 * queued. With sendOnlyFullBatches set to false, 29 are sent and cleared. A batch of 30 whose
 * upload always fails is kept on attempt 2 and dropped on attempt 3.
 */
package nl.ah.appie.serveranalytics

import analytics.api.AnalyticsApi
import analytics.upload.UploadAnalyticsEventsUseCase
import analytics4.AnalyticsEvent
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkerParameters
import androidx.work.impl.utils.SynchronousExecutor
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.analytics2.AnalyticsEventsRepository
import app.di2.AppComponent
import java.util.UUID
import kotlinx.coroutines.test.runTest
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.framework.analytics.serveranalytics.data.v1.dto.Event
import nl.ah.appie.framework.network.error.RequestException
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.dropEarlierTestsCoroutineFailures
import retrofit2.Response

/** The server analytics worker, made by the app's worker factory, uploads full batches of the app's queue, or partial ones when the scheduler asks; a failed upload is retried until the third attempt. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsWorkerTest {
    /**
     * Clears coroutine failures left by earlier tests so they are not reported against this one.
     */
    @Before
    fun setUp() = dropEarlierTestsCoroutineFailures()


    private val app = ApplicationProvider.getApplicationContext<AppieApplication>()

    /**
     * runAttemptCount is the only value the tests vary. The synchronous executors run any work the
     * worker hands them on the calling thread. The progress and foreground updaters throw, so an
     * unexpected call fails the test.
     */
    private fun params(runAttemptCount: Int, input: Data = Data.EMPTY) = WorkerParameters(
        UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), runAttemptCount, 0,
        SynchronousExecutor(), WorkManagerTaskExecutor(SynchronousExecutor()), app.workManagerConfiguration.workerFactory,
        ProgressUpdater { _: Context, _, _ -> error("no progress") },
        ForegroundUpdater { _: Context, _, _ -> error("no foreground") },
    )

    /**
     * Each event gets a distinct time, type and payload from its index; for example, index 3 gives
     * type e3 and a time 3 ms after the base.
     */
    private fun event(i: Int) = AnalyticsEvent("device", 1_700_000_000_000L + i, "e$i", mapOf("i" to i))

    @Test
    fun theAppsWorkerLeavesALessThanFullBatchQueued() = runTest {
        val repository = (app.generatedComponent() as AppComponent).analyticsEventsRepositoryProvider.get()
        // 29 events, fewer than a full batch by the test's name, so the default mode leaves them
        // all queued.
        repeat(29) { repository.storeEvent(event(it)) }

        val worker = app.workManagerConfiguration.workerFactory
            .createWorkerWithDefaultFallback(app, AnalyticsWorker::class.java.name, params(0)) as AnalyticsWorker

        // Success even though nothing was sent; waiting for a full batch does not count as an
        // error.
        assertEquals(ListenableWorker.Result.success(), worker.doWork())
        assertEquals(29, repository.countEvents())
    }

    @Test
    fun aWorkerAskedForPartialBatchesSendsThem() = runTest {
        val sent = mutableListOf<Event>()
        val api = object : AnalyticsApi {
            override suspend fun sendEvents(events: List<Event>): Response<Unit> { sent += events; return Response.success(Unit) }
        }
        val repository = AnalyticsEventsRepository(api)
        repeat(29) { repository.storeEvent(event(it)) }
        // Overrides the default mode so a partial batch is sent.
        val input = Data.Builder().putBoolean("sendOnlyFullBatches", false).build()

        assertEquals(ListenableWorker.Result.success(), AnalyticsWorker(app, params(0, input), UploadAnalyticsEventsUseCase(repository)).doWork())
        // All 29 reach the API, and the queue is empty afterwards.
        assertEquals(29, sent.size)
        assertEquals(0, repository.countEvents())
    }

    @Test
    fun aFailedUploadIsRetriedAndOnTheThirdAttemptFailsDroppingTheBatch() = runTest {
        val api = object : AnalyticsApi {
            // Every call fails with 503, so each attempt takes the error path.
            override suspend fun sendEvents(events: List<Event>): Response<Unit> = throw RequestException(503)
        }
        val repository = AnalyticsEventsRepository(api)
        // 30 events, enough for an upload to be attempted.
        repeat(30) { repository.storeEvent(event(it)) }
        // A fresh worker per attempt; only the attempt count differs, so the result depends on it
        // alone.
        suspend fun result(attempt: Int) = AnalyticsWorker(app, params(attempt), UploadAnalyticsEventsUseCase(repository)).doWork()

        // Attempt 2 asks for a retry and leaves all 30 events queued.
        assertEquals(ListenableWorker.Result.retry(), result(attempt = 2))
        assertEquals(30, repository.countEvents())
        // Attempt 3 gives up, and the failed batch is removed from the queue.
        assertEquals(ListenableWorker.Result.failure(), result(attempt = 3))
        assertEquals(0, repository.countEvents())
    }
}
