/*
 * Tests the fraud-detection header. An OkHttp client with FraudDetectionInterceptor sends a
 * request to a MockWebServer, and the recorded header is compared with the ANDROID_ID set in
 * Robolectric's secure settings. A second test checks PreferencesHolder's installation id. That id
 * is created on the first call, stored under a fixed key in the prefs_appie shared preferences,
 * and made anew once those preferences are cleared.
 */
package app.network3

import android.app.Application
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import app.preferences2.AppPreferences
import java.net.InetAddress
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FraudDetectionInterceptorTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun requestCarriesTheDeviceInstallationId() {
        // The header is expected to equal this ANDROID_ID value exactly.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        val server = MockWebServer()
        // Port 0 lets the system pick a free port on the loopback address.
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        try {
            server.enqueue(MockResponse())
            val client = OkHttpClient.Builder()
                .addInterceptor(FraudDetectionInterceptor(app, PreferencesHolder(AppPreferences(app))))
                .build()
            // The response is closed at once, because only the request the server recorded
            // matters.
            client.newCall(Request.Builder().url(server.url("/graphql")).build()).execute().close()

            assertEquals("a1b2c3d4e5f60718", server.takeRequest().getHeader("X-Fraud-Detection-Installation-Id"))
        } finally {
            server.shutdown()
        }
    }

    @Test
    fun storedInstallationIdIsCreatedOnceAndKeptInTheAppPreferences() {
        val holder = PreferencesHolder(AppPreferences(app))

        val first = holder.getOrCreateInstallationId()

        // A new holder over fresh AppPreferences returns the same id, so the id is read back from
        // storage rather than held in memory.
        assertEquals(first, PreferencesHolder(AppPreferences(app)).getOrCreateInstallationId())
        assertEquals(first, app.getSharedPreferences("prefs_appie", 0).getString("fraud_detection_installation_id", null))
        app.getSharedPreferences("prefs_appie", 0).edit().clear().commit()
        // commit() clears the file synchronously, so the next call on the old holder finds no id
        // and creates a different one.
        assertNotEquals(first, holder.getOrCreateInstallationId())
    }
}
