/*
 * Drives a WifiConnectionMonitor's networkState by hand and waits for
 * LansazaStoreConnectionRepository.enabled to follow it to true and back to false. The monitor and
 * the repository share one scope, which is cancelled at the end.
 */
package app.lansaza.connection

import androidx.test.core.app.ApplicationProvider
import app.log.LogEvent
import app.log.LogSink
import app.network.ConnectionState
import app.network.WifiConnectionMonitor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowNetwork

@RunWith(RobolectricTestRunner::class)
class LansazaStoreConnectionRepositoryTest {

    @Test
    fun theStoreCountsAsConnectedWhileTheWifiMonitorReportsANetwork() = runBlocking {
        // SupervisorJob keeps one failing child from cancelling the rest of the scope.
        val scope = CoroutineScope(SupervisorJob())
        val monitor = WifiConnectionMonitor(scope, ApplicationProvider.getApplicationContext(), object : LogSink<LogEvent> {
            override fun log(event: LogEvent) {}
        })
        val repository = LansazaStoreConnectionRepository(scope, monitor)

        monitor.networkState.value = ConnectionState.Connected(ShadowNetwork.newInstance(1))
        // first waits for the wanted value, since enabled may update asynchronously in the scope.
        // withTimeout makes a missed update fail after five seconds instead of hanging.
        assertEquals(true, withTimeout(5_000) { repository.enabled.first { it == true } })

        monitor.networkState.value = ConnectionState.Disconnected
        assertEquals(false, withTimeout(5_000) { repository.enabled.first { it == false } })
        scope.cancel()
    }
}
