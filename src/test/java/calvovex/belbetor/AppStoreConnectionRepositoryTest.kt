/*
 * Wires a real AppStoreConnectionRepository and BelbetorAvailabilityChecker to a fake
 * BelbeTorService whose answer each test picks. It also uses a WifiConnectionMonitor whose
 * networkState the tests assign directly. Each test then polls repository.enabled until it reaches
 * the expected value, and checks how many times the server was asked and which log event names
 * were recorded. The call counter and the log are per-instance fields that the fake service and
 * log sink fill from other threads.
 */
package calvovex.belbetor

import androidx.test.core.app.ApplicationProvider
import app.api.belbetor.BelbeTorService
import app.log.LogEvent
import app.log.LogSink
import app.network.ConnectionState
import app.network.WifiConnectionMonitor
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.ah.appie.dto.belbetor.Service
import nl.ah.appie.dto.belbetor.ServiceResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowNetwork

/** The phone's store check: on each Wi-Fi network the self-scan server is asked whether this is a store. */
@RunWith(RobolectricTestRunner::class)
class AppStoreConnectionRepositoryTest {

    /**
     * Atomic because fetchService runs in the repository's coroutines, not on the test thread.
     */
    private val calls = AtomicInteger()
    private val log = mutableListOf<String>()
    private val logSink = object : LogSink<LogEvent> {
        // Locked on the list itself, which matches the locked read in the first test.
        override fun log(event: LogEvent) { synchronized(log) { log += event.event } }
    }
    private val wifi = WifiConnectionMonitor(GlobalScope, ApplicationProvider.getApplicationContext(), logSink)

    /**
     * Every call is counted before answer runs, so a throwing answer is counted too, and its
     * exception leaves fetchService.
     */
    private fun repository(answer: () -> Service?) = AppStoreConnectionRepository(BelbetorAvailabilityChecker(object : BelbeTorService {
        override suspend fun fetchService(ahMemberId: String?): Service? { calls.incrementAndGet(); return answer() }
    }), wifi, logSink)

    private fun awaitState(repository: AppStoreConnectionRepository, state: Boolean) = runBlocking {
        // Checks every 10 ms; after 5 s withTimeout throws and the test fails.
        withTimeout(5_000) { while (repository.enabled.value != state) delay(10) }
    }

    @Test
    fun aWifiNetworkWhoseServerAnswersAStoreIsAStoreConnection() {
        val repository = repository { Service(result = ServiceResult(storeNumber = 1234)) }
        // Assigning the state by hand stands in for a real network callback and triggers the store
        // check.
        wifi.networkState.value = ConnectionState.Connected(ShadowNetwork.newInstance(7))

        awaitState(repository, true)
        // Exactly one question for this one network.
        assertEquals(1, calls.get())
        // Only the event name is kept, so the assertion checks the sequence of names.
        assertEquals(listOf("Connected"), synchronized(log) { log.toList() })
    }

    @Test
    fun leavingTheStoreWifiEndsTheStoreConnection() {
        val repository = repository { Service(result = ServiceResult(storeNumber = 1234)) }
        wifi.networkState.value = ConnectionState.Connected(ShadowNetwork.newInstance(7))
        awaitState(repository, true)

        // Disconnecting alone must turn enabled back to false, with no further server answer.
        wifi.networkState.value = ConnectionState.Disconnected

        awaitState(repository, false)
    }

    @Test
    fun aServerThatFailsIsAskedTwiceAndThenCountsAsNoStore() {
        val repository = repository { throw IllegalStateException("no store server") }
        // Establishes the starting state: with no network, enabled is false.
        awaitState(repository, false)
        wifi.networkState.value = ConnectionState.Connected(ShadowNetwork.newInstance(7))

        // Waits for the second attempt after the first one throws.
        runBlocking { withTimeout(5_000) { while (calls.get() < 2) delay(10) } }
        awaitState(repository, false)
        // No third attempt has been made by the time enabled is confirmed false.
        assertEquals(2, calls.get())
    }
}
