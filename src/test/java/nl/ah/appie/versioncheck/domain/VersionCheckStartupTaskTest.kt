/*
 * Wires VersionCheckStartupTask to a real VersionCheckRepository whose API always answers KILL,
 * and to a MessageBoard whose single handler accepts and records every message. After run(), the
 * test pumps the main looper for up to 5 s until a message arrives. It then expects exactly one,
 * an IntentMessage opening DeprecatedVersionActivity.
 */
package nl.ah.appie.versioncheck.domain

import androidx.test.core.app.ApplicationProvider
import app.network.ConnectionMonitor
import app.versioncheck.repository.VersionCheckRepository
import clientinfo.ClientInfo
import feature.flags.FeatureConfig
import messages.IntentMessage
import messaging.Message
import messaging.MessageBoard
import messaging.MessageHandler
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.versioncheck.data.api.dto.VersionSupportResponse
import nl.ah.appie.versioncheck.data.api.dto.VersionSupportResponse.SupportLevel
import nl.ah.appie.versioncheck.presentation.DeprecatedVersionActivity
import kotlinx.coroutines.GlobalScope
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import versioncheck.network.VersionCheckApi
import versioncheck.network.VersionCheckDataSource
import versioncheck.usecase.GetVersionCheckResultUseCase

/** The version check startup task: a killed app version posts the deprecated-version screen to the message board. */
@RunWith(RobolectricTestRunner::class)
class VersionCheckStartupTaskTest {

    @Test
    fun aKilledVersionPostsTheDeprecatedVersionScreen() {
        val app = ApplicationProvider.getApplicationContext<AppieApplication>()
        val api = object : VersionCheckApi {
            override suspend fun checkVersion(clientName: String, clientVersion: String) = VersionSupportResponse(SupportLevel.KILL)
        }
        // GlobalScope lets the repository's work outlive this call, which is why the result is
        // waited for below.
        val repository = VersionCheckRepository(GlobalScope, ClientInfo("14", 34, "maker", "model"), VersionCheckDataSource(api), FeatureConfig())
        val posted = mutableListOf<Message>()
        val board = MessageBoard().apply {
            register(object : MessageHandler {
                override fun canHandle(message: Message) = true
                // handle can be called off the test thread, so every access to posted holds its
                // lock.
                override fun handle(message: Message) { synchronized(posted) { posted.add(message) } }
            })
        }
        VersionCheckStartupTask(app, ConnectionMonitor(app), board, GetVersionCheckResultUseCase(repository), repository).run()

        val end = System.currentTimeMillis() + 5_000
        // Each pass runs due main-looper tasks and sleeps 20 ms; the loop ends on the first
        // message or after 5 000 ms.
        while (synchronized(posted) { posted.isEmpty() } && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        // single() fails if no message or more than one arrived, so a timeout surfaces here.
        val intent = (synchronized(posted) { posted.single() } as IntentMessage).intent
        assertEquals(DeprecatedVersionActivity::class.java.name, intent.component?.className)
    }
}
