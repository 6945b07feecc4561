/*
 * Takes the application's analytics tracker from AppComponent and checks two kinds of Trackable. A
 * URL trackable is later requested over the network from a MockWebServer. A delegated trackable
 * runs its callback only once the main looper is drained.
 */
package tracking

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import java.util.concurrent.TimeUnit
import nl.ah.appie.app.AppieApplication
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdEventHandlerTest {

    private val app = ApplicationProvider.getApplicationContext<AppieApplication>()
    private val tracker = (app.generatedComponent() as AppComponent).analyticsTrackerProvider.get()

    @Test
    fun anAdUrlTrackedThroughTheAppsTrackerIsCalledByTheAdsWorker() {
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setResponseCode(204))
            tracker.track(Trackable.UrlTrackable(server.url("/ad/rendered?id=3").toString()))

            var request: RecordedRequest? = null
            // Polls up to 100 times, each round draining the main looper and then waiting up to
            // 100 ms for a request, so about 10 s at most. Once a request is taken, the remaining
            // rounds do nothing.
            repeat(100) {
                if (request == null) {
                    shadowOf(Looper.getMainLooper()).idle()
                    request = server.takeRequest(100, TimeUnit.MILLISECONDS)
                }
            }
            assertEquals("/ad/rendered?id=3", request?.path)
        }
    }

    @Test
    fun aDelegatedAdEventRunsItsCallOnTheMainLooperNotInline() {
        var calls = 0
        tracker.track(Trackable.DelegatedTrackable("ad-7") { calls++ })
        // Still 0 right after track: the callback is posted to the main looper, not run inline.
        assertEquals(0, calls)

        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, calls)
    }
}
