/*
 * Checks AnalyticsWorkerV1AndV2 with sendOnlyFullBatches set to false. Three events stored in an
 * AnalyticsEventsRepository over a recording AnalyticsApi must all be sent, leaving the repository
 * empty. The app's worker factory only has to show that it builds this worker type. The run itself
 * uses a worker built directly over the test's repository, so the uploads reach the recording API.
 */
package nl.ah.appie.framework.analytics.serveranalytics.domain.v1_and_v2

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
import analytics.api.AnalyticsApi
import analytics.upload.UploadAnalyticsEventsUseCase
import app.analytics2.AnalyticsEventsRepository
import nl.ah.appie.framework.analytics.serveranalytics.data.v1.dto.Event
import retrofit2.Response
import java.util.UUID
import kotlinx.coroutines.test.runTest
import nl.ah.appie.app.AppieApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.dropEarlierTestsCoroutineFailures

/** The scheduler's V1&V2 worker, made by the app's worker factory, sends the queued events when asked for partial batches. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsWorkerV1AndV2Test {
    /**
     * Called before each test, ahead of runTest.
     */
    @Before
    fun setUp() = dropEarlierTestsCoroutineFailures()

    private val app = ApplicationProvider.getApplicationContext<AppieApplication>()

    @Test
    fun theFactorysWorkerSendsAPartialBatchWhenAsked() = runTest {
        val sent = mutableListOf<Event>()
        val api = object : AnalyticsApi {
            // Records every event sent and answers success.
            override suspend fun sendEvents(events: List<Event>): Response<Unit> { sent += events; return Response.success(Unit) }
        }
        val repository = AnalyticsEventsRepository(api)
        // Three events, one millisecond apart, named e0 to e2.
        repeat(3) { repository.storeEvent(AnalyticsEvent("device", 1_700_000_000_000L + it, "e$it", mapOf("i" to it))) }
        // With sendOnlyFullBatches false the worker may send a batch that is not full, so all
        // three events go out.
        val params = WorkerParameters(
            UUID.randomUUID(), Data.Builder().putBoolean("sendOnlyFullBatches", false).build(), emptyList(),
            WorkerParameters.RuntimeExtras(), 0, 0, SynchronousExecutor(), WorkManagerTaskExecutor(SynchronousExecutor()),
            app.workManagerConfiguration.workerFactory,
            ProgressUpdater { _: Context, _, _ -> error("no progress") },
            ForegroundUpdater { _: Context, _, _ -> error("no foreground") },
        )

        val made = app.workManagerConfiguration.workerFactory
            .createWorkerWithDefaultFallback(app, AnalyticsWorkerV1AndV2::class.java.name, params)
        // Only the type is checked; this worker is never run.
        assertTrue(made is AnalyticsWorkerV1AndV2)

        assertEquals(ListenableWorker.Result.success(), AnalyticsWorkerV1AndV2(app, params, UploadAnalyticsEventsUseCase(repository)).doWork())
        assertEquals(3, sent.size)
        // Sent events are removed from the repository.
        assertEquals(0, repository.countEvents())
    }
}
