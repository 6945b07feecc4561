/*
 * Tests UploadAnalyticsEventsUseCase over AnalyticsEventsRepository with an Api that counts
 * sendEvents calls and can throw a RequestException with a given code. stored fills a repository
 * with a given number of events before each case. Each case invokes the use case with
 * fullBatchesOnly and canRetry, then checks the result and countEvents. In these cases a 500 with
 * canRetry false keeps both events, while a 400, or a 500 with canRetry true, leaves none.
 */
package analytics.upload

import analytics.api.AnalyticsApi
import analytics4.AnalyticsEvent
import app.analytics2.AnalyticsEventsRepository
import kotlinx.coroutines.runBlocking
import nl.ah.appie.framework.analytics.serveranalytics.data.v1.dto.Event
import nl.ah.appie.framework.network.error.RequestException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response

/** Stored analytics events are uploaded in batches; a failed upload keeps them unless it may not be retried or was refused (400). */
@RunWith(RobolectricTestRunner::class)
class UploadAnalyticsEventsUseCaseTest {

    /**
     * failWith null means every send succeeds.
     */
    private class Api(val failWith: Int?) : AnalyticsApi {
        var calls = 0
        override suspend fun sendEvents(events: List<Event>): Response<Unit> {
            // Calls are counted before any throw, so failed sends count too.
            calls++
            failWith?.let { throw RequestException(it) }
            return Response.success(Unit)
        }
    }

    /**
     * All events share one device and timestamp and differ only in name, from event 0 to event
     * n-1.
     */
    private fun stored(api: Api, count: Int) = AnalyticsEventsRepository(api).also { repository ->
        runBlocking { repeat(count) { repository.storeEvent(AnalyticsEvent("device", 1_700_000_000_000, "event $it", emptyMap())) } }
    }

    @Test
    fun uploadedEventsAreRemovedAndAShortBatchWaitsWhenOnlyFullOnesGo() = runBlocking {
        val api = Api(null)
        val repository = stored(api, 2)

        // Two stored events make less than a full batch, so with fullBatchesOnly nothing is sent:
        // zero calls, two events left.
        assertTrue(UploadAnalyticsEventsUseCase(repository)(fullBatchesOnly = true, canRetry = false).isSuccess)
        assertEquals(0, api.calls)
        assertEquals(2, repository.countEvents())

        // Without that limit the two events go out in one call and are removed.
        assertTrue(UploadAnalyticsEventsUseCase(repository)(fullBatchesOnly = false, canRetry = false).isSuccess)
        assertEquals(1, api.calls)
        assertEquals(0, repository.countEvents())
    }

    @Test
    fun aFailedUploadKeepsTheEventsUnlessRefusedOrRetriesAreSpent() = runBlocking {
        // A 500 with canRetry false fails and leaves both events stored.
        val serverError = stored(Api(500), 2)
        assertTrue(UploadAnalyticsEventsUseCase(serverError)(fullBatchesOnly = false, canRetry = false).isFailure)
        assertEquals(2, serverError.countEvents())

        // A 400 also fails, but both events are removed.
        val refused = stored(Api(400), 2)
        assertTrue(UploadAnalyticsEventsUseCase(refused)(fullBatchesOnly = false, canRetry = false).isFailure)
        assertEquals(0, refused.countEvents())

        // A 500 with canRetry true fails and removes both events.
        val spent = stored(Api(500), 2)
        assertTrue(UploadAnalyticsEventsUseCase(spent)(fullBatchesOnly = false, canRetry = true).isFailure)
        assertEquals(0, spent.countEvents())
    }
}
