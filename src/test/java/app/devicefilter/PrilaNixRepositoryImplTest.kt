/*
 * Wires PrilaNixRepositoryImpl to a Retrofit AssignmentApi that calls a local MockWebServer
 * through the cookie interceptor. One CachedAssignmentDataSource file is shared by the
 * interceptor's cookie provider and the repository. Each test queues server responses, calls
 * loadAssignments, then checks the published login state, the stored tokens and the assignment's
 * groups. A second repository built on the same file mimics a restart, since only the file links
 * the two.
 */
package app.devicefilter

import androidx.test.core.app.ApplicationProvider
import app.config.FeatureFlagSource
import app.device.TabletDeviceInfoProvider
import app.experiment.variation.ExperimentRegistry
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
    /**
     * Gives each test an empty folder, so assignment files never carry over between tests.
     */
    @get:Rule
    val folder = TemporaryFolder()
    private val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }
    /**
     * One Json instance serves the data source, the converter and the repository;
     * ignoreUnknownKeys lets response fields the models do not declare pass without failing the
     * parse.
     */
    private val json = Json { ignoreUnknownKeys = true }

    @After
    fun stop() = server.shutdown()

    /** As AppComponent builds it: the assignment calls go through the cookie interceptor. */
    private fun repository(file: File, overrides: FeatureFlagSource = FeatureConfig()) = CachedAssignmentDataSource(file, json).let { dataSource ->
        PrilaNixRepositoryImpl(
            overrides,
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
        // One campaign whose group 70 has the live variable campaign_group_name "my_ah_lane", plus
        // the cookies SSID and SSRT that should become the stored tokens.
        server.enqueue(MockResponse().setBody("""{"Campaigns":[{"ID":7,"Name":"lane","VariationGroup":{"ID":70,"Name":"A",""" +
            """"VariationGroup_LiveVariables":{"campaign_group_name":"my_ah_lane"}}}],"cookies":{"SSID":"id","SSRT":"rt"}}"""))
        val file = File(folder.root, "assignment.json")
        val repository = repository(file)
        // A successful load publishes true on loginState and keeps the response cookies as the
        // repository state.
        val assignment = repository.loadAssignments(null)
        assertEquals(true, repository.loginState.value)
        assertEquals(SiteSpectTokens("id", "rt"), repository.state)
        // groupByCampaignGroupName keys groups by that live variable, so "my_ah_lane" maps to the
        // single group 70.
        assertEquals(listOf(70), assignment.groupByCampaignGroupName()["my_ah_lane"]?.map { it.id })

        // The next call fails with HTTP 500 on a fresh repository sharing the same file, so its
        // result can only come from what the first load cached.
        server.enqueue(MockResponse().setResponseCode(500))
        val restarted = repository(file)
        restarted.loadAssignments(null)
        assertEquals(true, restarted.loginState.value)
        assertEquals(SiteSpectTokens("id", "rt"), restarted.state)
        // The first recorded request belongs to the first load; the second is the restarted one,
        // whose Cookie is rebuilt from the cached file as "SSID=id; SSRT=rt".
        server.takeRequest()
        assertEquals("SSID=id; SSRT=rt", server.takeRequest().getHeader("Cookie"))
    }

    /** The config holds the winning groups campaign 2744 names and the locally overridden groups (AssignmentsFlow's mapping). */
    @Test
    fun configHoldsTheWinningAndTheOverriddenGroups() = runBlocking {
        // Campaign 2744 lists the winning group 53641 of campaign 2753; campaign 2967 is served
        // with group 55816.
        server.enqueue(MockResponse().setBody("""{"Campaigns":[{"ID":2744,"Name":"winners","VariationGroup":{"ID":1,"Name":"w",""" +
            """"LiveVariables":{"winning_variations":[{"campaign_id":2753,"variation_group_id":53641}]}}},""" +
            """{"ID":2967,"Name":"lane","VariationGroup":{"ID":55816,"Name":"Banner Group"}}]}"""))
        val lane = ExperimentRegistry.LorveZoEntryPointMyAhLane
        // An enabled override source that maps lane.id to lane.variantTwo.id.
        val overrides = object : FeatureFlagSource {
            override fun isEnabled() = true
            override fun getFlagSet() = mapOf(lane.id to lane.variantTwo.id)
            override val featureFlags = emptyMap<String, Boolean>()
        }
        val assignment = repository(File(folder.root, "assignment.json"), overrides).loadAssignments(null)
        // 53641 comes from the winning list, while 55817 appears instead of the served 55816, so
        // the override decides the lane's group; group 1 of campaign 2744 is not in the set.
        assertEquals(setOf(53641, 55817), assignment.variationGroups.map { it.id }.toSet())
    }
}
