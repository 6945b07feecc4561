package app.versioncheck.repository

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.di2.ClientInfoProvider
import feature.flags.FeatureConfig
import kotlinx.coroutines.runBlocking
import nl.ah.appie.app.AppieApplication
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import versioncheck.network.VersionCheckApi
import versioncheck.network.VersionCheckDataSource
import versioncheck.usecase.GetVersionCheckResultUseCase

/**
 * The version check through the app's Retrofit with no server to reach: the failed call reaches the
 * repository as a RequestException (not uncaught in its scope) and the check reports no forced update.
 */
@RunWith(RobolectricTestRunner::class)
class VersionCheckRepositoryTest {

    @Test
    fun anOfflineCheckReportsNoForcedUpdate() = runBlocking {
        val server = MockWebServer().apply { start() }
        val url = server.url("/")
        server.shutdown()
        val component = ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent
        val api = component.retrofitProvider.get().newBuilder().baseUrl(url).build().create(VersionCheckApi::class.java)
        val repository = VersionCheckRepository(this, ClientInfoProvider.createClientInfo(), VersionCheckDataSource(api), FeatureConfig())
        assertNull(GetVersionCheckResultUseCase(repository)())
    }
}
