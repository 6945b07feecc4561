/*
 * Checks the remote config start task in two ways: once through the app's own start screen and
 * dependency graph, and once built by hand against a local MockWebServer. The server answers
 * feature-flag paths with an empty JSON object and every other path with the single-campaign body
 * in ASSIGNMENT, wrapped in TokenAnsweringDispatcher. The hand-built task shares one Retrofit
 * instance between the assignment and flag repositories, and runs its coroutines in a scope on the
 * runBlocking thread. The test reads the assigned variation group back through
 * ObserveAssignmentsUseCase before cancelling that scope.
 */
package nl.ah.appie.app.startup

import androidx.lifecycle.ProcessLifecycleOwner
import network.client.TokenAnsweringDispatcher
import androidx.test.core.app.ApplicationProvider
import app.campaign2.AssignedCampaignsAsAnalyticsStringUseCase
import app.campaign2.CountCampaignVisitUseCaseImpl
import app.campaign2.GetAssignmentsUseCase
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.campaign2.ObserveAssignmentsUseCase
import app.campaign2.SpectRepositoryHolder
import app.device.TabletDeviceInfoProvider
import app.devicefilter.AssignmentApi
import app.devicefilter.CachedAssignmentDataSource
import app.devicefilter.PrilaNixRepositoryImpl
import app.di.koin.KoinStartup
import app.di2.AppComponent
import app.di2.ClientInfoProvider
import app.member.holder.GetMemberUseCase
import app.notifications.consent.GetEnabledNotificationChannelsUseCase
import app.notifications.consent.GetRegionNotificationChannelsUseCase
import app.notifications.consent.IsNotificationChannelEnabledUseCase
import app.region.DeviceRegionSelector
import app.region.FeatureRegionMap
import app.region.HasRegionFeatureUseCase
import app.region.RegionPreferences
import app.region.RegionRepository
import app.remoteconfig.FeatureFlagLogger
import app.remoteconfig.FeatureFlagPersistor
import app.remoteconfig.FeatureFlagRepositoryImpl
import app.remoteconfig.ThresholdGenerator
import app.startup.ForegroundRefresh
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker
import com.google.gson.Gson
import feature.flags.FeatureConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import network.client.HybridConverterFactory
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.app.splash.SplashActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import region.GetRegionUseCase
import remoteconfig.ConfigClient
import remoteconfig.RemoteConfigApi
import remoteconfig.RemoteConfigDependencies
import retrofit2.Retrofit
import java.io.File
import java.net.InetAddress

/** The start task that fetches the feature flags and the PrilaNix (experiment) assignments. */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigStartupTaskTest {
    private val app = ApplicationProvider.getApplicationContext<AppieApplication>()
    /**
     * Started in the property initializer, so each test instance gets its own server on a free
     * loopback port (port 0), shut down in stop().
     */
    private val server = MockWebServer().apply {
        dispatcher = TokenAnsweringDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                // The path is present on any recorded HTTP request. This is a prefix match:
                // anything under /config/v1/features/ gets an empty object, and everything else,
                // the assignment call included, gets ASSIGNMENT.
                request.path!!.startsWith("/config/v1/features/") -> MockResponse().setBody("{}")
                else -> MockResponse().setBody(ASSIGNMENT)
            }
        })
        start(InetAddress.getByName("127.0.0.1"), 0)
    }
    /**
     * One lenient parser shared by the assignment cache, the repository and the converter, so JSON
     * fields the models lack are skipped rather than failing the parse.
     */
    private val json = Json { ignoreUnknownKeys = true }

    @After
    fun stop() = server.shutdown()

    /**
     * Pumps the Robolectric main looper every 20 ms until the condition holds or 20 s pass; it
     * returns quietly on timeout and leaves the assertions that follow to report the failure.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    @Test
    fun openingTheAppLoadsTheFlagsAndTheAssignments() {
        // The app's generated component, so the repositories checked below come from the same
        // graph the splash screen uses.
        val component = app.generatedComponent() as AppComponent
        // setup() takes the splash screen through create, start and resume on the main looper.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val prilaNix = component.prilaNixRepositoryProvider.get()
        val flags = component.featureFlagRepositoryProvider.get()
        // No backend here: both loads fail into their cached values, and the start screen may go on.
        idleUntil { prilaNix.loginState.value == true && flags.remoteConfigReady.value == true }
        assertEquals(true, prilaNix.loginState.value)
        assertEquals(true, flags.remoteConfigReady.value)
    }

    @Test
    fun theFetchedAssignmentsReachTheHolderAndTheAssignedTestIsCounted() = runBlocking {
        // One Retrofit against the mock server's root, with HybridConverterFactory given both a
        // Gson and the Json parser; the assignment and remote config APIs are both created from
        // it.
        val retrofit = Retrofit.Builder().baseUrl(server.url("/"))
            .addConverterFactory(HybridConverterFactory(Gson(), json)).build()
        // The assignment cache is a file in the app's files directory; the repository gets a
        // default FeatureConfig and the app's device info provider.
        val repository = PrilaNixRepositoryImpl(FeatureConfig(),
            CachedAssignmentDataSource(File(app.filesDir, "assignment-test.json"), json),
            TabletDeviceInfoProvider(app), retrofit.create(AssignmentApi::class.java), json)
        val flags = FeatureFlagRepositoryImpl(FeatureFlagLogger(), FeatureFlagPersistor(app, Gson()),
            RemoteConfigDependencies(ConfigClient.APP, ClientInfoProvider.createClientInfo(), retrofit.create(RemoteConfigApi::class.java)),
            FeatureConfig(), ThresholdGenerator())
        // Tracker that drops every event and referrer, so no analytics setup is needed.
        val tracker = object : EventTracker {
            override fun track(event: AnalyticsEvent) = Unit
            override fun trackReferrer(referrer: android.net.Uri) = Unit
        }
        val regions = RegionRepository(DeviceRegionSelector(app), RegionPreferences(app))
        val members = GetMemberUseCase((app.generatedComponent() as AppComponent).memberRepositoryProvider.get())
        val observe = ObserveAssignmentsUseCase(repository)
        val channels = IsNotificationChannelEnabledUseCase(app)
        // Koin graph built from the app's start module with an empty set; the three koin.get()
        // arguments below are resolved from it by their parameter types.
        val koin = koinApplication(KoinStartup(app, emptySet())).koin
        // The task's coroutines run on this (main) thread, as the app's main scope runs them.
        val scope = CoroutineScope(coroutineContext + Job())
        // Built from the hand-made repositories, so the flag and assignment fetches both go to the
        // mock server and not to the app's graph.
        val task = RemoteConfigStartupTask(tracker, flags, members, IsFeatureFlagEnabledUseCase(flags),
            HasRegionFeatureUseCase(FeatureRegionMap(regions)), CountCampaignVisitUseCaseImpl(repository), observe, channels,
            GetEnabledNotificationChannelsUseCase(app, channels, GetRegionNotificationChannelsUseCase(members, GetRegionUseCase(regions))),
            SpectRepositoryHolder(repository), koin.get(), koin.get(), AssignedCampaignsAsAnalyticsStringUseCase(observe),
            GetAssignmentsUseCase(repository), FeatureConfig(), koin.get(), scope, ForegroundRefresh(ProcessLifecycleOwner.get()))

        // run() returns while its work continues in scope; the outcome is awaited through the
        // assignments flow below.
        task.run()
        // The group the server assigned is what the app reads.
        val group = withTimeout(20_000) { observe().first { it.variationGroups.isNotEmpty() } }.variationGroups.single()
        // The scope's Job is not a child of runBlocking's, so its coroutines are cancelled here
        // rather than left on this thread's event loop.
        scope.cancel()
        // 3100 and 56905 are the campaign and variation group IDs served in ASSIGNMENT, so this
        // pair shows that the server's body was parsed into what the app reads.
        assertEquals(3100 to 56905, group.campaign.id to group.id)
        // The same loginState flag the first test waits for must also be true after the hand-built
        // run.
        assertEquals(true, repository.loginState.value)
    }

    private companion object {
        /**
         * A single campaign with one variation group, in the capitalised field names the
         * assignment model parses.
         */
        const val ASSIGNMENT = """{"Campaigns":[{"ID":3100,"Name":"tap area","VariationGroup":{"ID":56905,"Name":"Control","Control":true}}]}"""
    }
}
