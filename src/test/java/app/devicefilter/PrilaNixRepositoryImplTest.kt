package app.devicefilter

import androidx.test.core.app.ApplicationProvider
import app.device.TabletDeviceInfoProvider
import com.google.gson.Gson
import experiments.SiteSpectTokens
import feature.flags.FeatureConfig
import java.io.File
import java.net.InetAddress
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import network.client.HybridConverterFactory
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit

/**
 * The startup view model's experiments repository against a local server: a loaded assignment is
 * published and cached, the next call sends the cached cookies, and a failed load falls back to the cached one.
 */
@RunWith(RobolectricTestRunner::class)
class PrilaNixRepositoryImplTest {
    @get:Rule
    val folder = TemporaryFolder()
    private val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }
    private val json = Json { ignoreUnknownKeys = true }

    @After
    fun stop() = server.shutdown()

    /** As AppComponent builds it: the assignment calls go through the cookie interceptor. */
    private fun repository(file: File) = CachedAssignmentDataSource(file, json).let { dataSource ->
        PrilaNixRepositoryImpl(
            FeatureConfig(),
            dataSource,
            TabletDeviceInfoProvider(ApplicationProvider.getApplicationContext()),
            Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(HybridConverterFactory(Gson(), json))
                .client(OkHttpClient.Builder().addInterceptor(PrilaNixInterceptor(PrilaNixHeaderCookieProvider(dataSource))).build())
                .build().create(AssignmentApi::class.java),
            json,
        )
    }

    @Test
    fun loadedAssignmentIsPublishedAndCachedAndAFailedLoadFallsBackToTheCache() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"Campaigns":[{"ID":7,"Name":"lane","VariationGroup":{"ID":70,"Name":"A",""" +
            """"VariationGroup_LiveVariables":{"campaign_group_name":"my_ah_lane"}}}],"cookies":{"SSID":"id","SSRT":"rt"}}"""))
        val file = File(folder.root, "assignment.json")
        val repository = repository(file)
        val assignment = repository.loadAssignments(null)
        assertEquals(true, repository.loginState.value)
        assertEquals(SiteSpectTokens("id", "rt"), repository.state)
        assertEquals(listOf(70), assignment.groupByCampaignGroupName()["my_ah_lane"]?.map { it.id })

        server.enqueue(MockResponse().setResponseCode(500))
        val restarted = repository(file)
        restarted.loadAssignments(null)
        assertEquals(true, restarted.loginState.value)
        assertEquals(SiteSpectTokens("id", "rt"), restarted.state)
        server.takeRequest()
        assertEquals("SSID=id; SSRT=rt", server.takeRequest().getHeader("Cookie"))
    }
}
