/*
 * Wires the auto-login service to a real WifiConnectionMonitor whose network state the test sets
 * by hand. It also uses a fake portal client that records each URL and always answers with a page
 * that asks for a login, and a toggle that holds the user's consent to the terms. The test checks
 * two things. While consent is off, a Wi-Fi connection sends no request. After consent, a new
 * connection sends the probe and then the login, and termsAccepted emits.
 */
package hotspot.auth

import androidx.test.core.app.ApplicationProvider
import app.dialog.DialogPoster
import app.log.LogEvent
import app.log.LogSink
import app.network.ConnectionState
import app.network.WifiConnectionMonitor
import app.util.result.ApiError
import arrow.core.Either
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import messaging.MessageBoard
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowNetwork
import toggle.ToggleCallback
import welrolio.WelrolioParser
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class KpnAutoLoginServiceTest {

    @Test
    fun aWifiConnectionLogsInToTheKpnPortalOnlyOnceTheTermsAreAccepted() = runBlocking {
        // With a SupervisorJob, a failing child coroutine does not cancel its siblings. The scope
        // is cancelled at the end to stop the service's work.
        val scope = CoroutineScope(SupervisorJob())
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val monitor = WifiConnectionMonitor(scope, context, object : LogSink<LogEvent> {
            override fun log(event: LogEvent) {}
        })
        // The list is synchronized because the service's coroutines run on the default
        // dispatcher's threads, not on the test's thread.
        val requests = Collections.synchronizedList(mutableListOf<String>())
        val portal = object : HotspotClient {
            override suspend fun performRequestOverWifi(request: Request): Either<ApiError, Response> {
                requests += request.url.toString()
                val page = "<WISPAccessGatewayParam><AccessLocation>KPN HotSpots</AccessLocation><LocationName>KPN HotSpots" +
                    "</LocationName><LoginURL>https://portal/login</LoginURL></WISPAccessGatewayParam>"
                return Either.Right(Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("")
                    .body(page.toResponseBody()).build())
            }
        }
        // It is nullable to match isChecked, and it starts false so that the first connection must
        // not log in.
        var accepted: Boolean? = false
        val terms = object : ToggleCallback {
            override fun setChecked(newState: Boolean) { accepted = newState }
            override fun isChecked(): Boolean? = accepted
        }
        val service = KpnAutoLoginService(scope, HotspotAuthorizationService(portal, WelrolioParser), terms, monitor,
            DialogPoster(context, MessageBoard()))
        // UNDISPATCHED starts collecting at once, so an emission that happens before the test next
        // suspends is not missed.
        val loggedIn = async(start = CoroutineStart.UNDISPATCHED) { service.termsAccepted.first() }

        // Reading the lazy value creates it before the network state changes.
        service.lazyLoginState.value
        // Distinct network instances (1, then 2) make each assignment a new StateFlow value,
        // because a value equal to the current one would not be emitted again.
        monitor.networkState.value = ConnectionState.Connected(ShadowNetwork.newInstance(1))
        // The delay gives the service time to react. No request may appear while consent is off.
        delay(300)
        assertEquals(emptyList<String>(), requests.toList())

        accepted = true
        monitor.networkState.value = ConnectionState.Connected(ShadowNetwork.newInstance(2))
        // This is a bounded wait for termsAccepted to emit after consent.
        withTimeout(5_000) { loggedIn.await() }
        // The probe request comes first, then the login URL taken from the gateway page, each
        // exactly once.
        assertEquals(listOf("http://clients1.google.com/generate_204", "https://portal/login"), requests.toList())
        scope.cancel()
    }
}
