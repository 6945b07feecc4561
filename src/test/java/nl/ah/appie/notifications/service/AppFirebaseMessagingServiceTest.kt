package nl.ah.appie.notifications.service

import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.push.PushKeyManager
import dagger.internal.Provider
import java.security.KeyPairGenerator
import nl.ah.appie.app.AppieApplication
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The messaging service, created as the system creates it, is injected from the service component, which sets up the push channels. */
@RunWith(RobolectricTestRunner::class)
class AppFirebaseMessagingServiceTest {

    @Test
    fun creatingTheServiceInjectsItAndMakesThePushChannels() {
        val app = ApplicationProvider.getApplicationContext<AppieApplication>()
        // Robolectric has no Android key store: a plain RSA generator stands in for the push key pair's.
        (app.generatedComponent() as AppComponent).pushKeyManagerProvider =
            Provider { PushKeyManager(KeyPairGenerator.getInstance("RSA")) }

        val service = Robolectric.buildService(AppFirebaseMessagingService::class.java).create().get()

        assertNotNull(service.pushMessageDispatcher)
        val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertNotNull(notifications.getNotificationChannel("customer_service_chat"))
        assertNotNull(notifications.getNotificationChannel("track_and_trace"))
    }
}
