/*
 * Collects a callbackFlow built around observeLocationEnabled and sends providers-changed
 * broadcasts through Robolectric. After each broadcast, the last value collected must match the
 * shadow's location setting. After cancelling the collector, a further broadcast must add nothing.
 */
package app.receiver

import android.app.Application
import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ObserveLocationEnabledTest {

    @Test
    fun `each providers change reports whether location is on, until collection stops`() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val locationManager = shadowOf(app.getSystemService(LocationManager::class.java))
        val values = mutableListOf<Boolean>()
        // Dispatchers.Unconfined starts the collector right away in this thread, so collection is
        // already running when the first broadcast is sent.
        val job = launch(Dispatchers.Unconfined) {
            callbackFlow { observeLocationEnabled(ObserveLocationEnabledUseCase(app)) }.collect { values += it }
        }

        // The shadow's setting is flipped before each broadcast, and idling the main looper
        // delivers that broadcast.
        locationManager.setLocationEnabled(false)
        app.sendBroadcast(Intent(LocationManager.PROVIDERS_CHANGED_ACTION))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, values.last())
        locationManager.setLocationEnabled(true)
        app.sendBroadcast(Intent(LocationManager.PROVIDERS_CHANGED_ACTION))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, values.last())

        // The number of values before cancelling, used to show that nothing arrives afterwards.
        val count = values.size
        job.cancel()
        app.sendBroadcast(Intent(LocationManager.PROVIDERS_CHANGED_ACTION))
        shadowOf(Looper.getMainLooper()).idle()
        // The broadcast after cancel adds no value.
        assertEquals(count, values.size)
    }
}
