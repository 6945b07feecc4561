package app.prilanix.koin

import android.os.Build
import app.network.client.ApiClientConfigurator
import io.ktor.client.HttpClient
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.client.engine.okhttp.OkHttpEngine
import io.ktor.client.request.get
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Koin network module builds the API client: the app's user agent and base URL on every request. */
@RunWith(RobolectricTestRunner::class)
class NetworkModuleTest {

    @Test
    fun clientSendsTheAppUserAgentToTheBaseUrl() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "9.1"
        // The module's singles live in the shared module value, made already by the application's Koin: a closed Koin drops them.
        koinApplication { modules(NetworkModule) }.close()
        val koin = koinApplication {
            androidContext(app)
            modules(NetworkModule)
        }.koin
        assertTrue(koin.get<HttpClient>().engine is OkHttpEngine)

        val sent = mutableListOf<Pair<String, String?>>()
        val mock = HttpClient(MockEngine { request ->
            sent += request.url.toString() to request.headers["User-Agent"]
            respond("{}")
        }, ApiClientConfigurator(koin.get(), koin.get()))
        mock.get("lists")

        assertEquals("https://www.store.example/lists" to
            "${app.packageName}/9.1 Android/${Build.VERSION.RELEASE}-${Build.VERSION.SDK_INT}", sent.single())
    }
}
