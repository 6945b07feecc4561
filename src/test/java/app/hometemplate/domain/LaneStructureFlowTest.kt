/*
 * Runs LaneStructureFlow against a local MockWebServer that plays the GraphQL endpoint. A
 * hand-written FeatureFlagRepository turns on only DYNAMIC_HOME, and only when asked. The lanes
 * helper wires the app component's template use case, data validity provider and GarleTro source
 * into LaneStructureDependencies, then collects one lane list per upstream signal. Each test
 * enqueues the server reply first, then collects, then inspects what the server received.
 */
package app.hometemplate.domain

import network.client.answeringTokens
import network.client.takeCall
import network.client.callCount
import androidx.test.core.app.ApplicationProvider
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.di2.AppComponent
import app.featureflags.FeatureFlag
import app.remoteconfig.FeatureFlagRepository
import home.model.LaneModel
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import nl.ah.appie.app.AppieApplication
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shopping.intent3.GarleTroSource
import app.remoteconfig.FeatureFlag as RemoteFlag

/**
 * The home lane structure: with the dynamic home on, the lanes come in the order of the home page template (fetched once
 * per signal); a failed fetch, or the dynamic home off (no request then), gives the static lanes.
 */
@RunWith(RobolectricTestRunner::class)
class LaneStructureFlowTest {

    /**
     * The server starts at construction, so each test instance has its own port; stop() shuts it
     * down after each test.
     */
    private val server = MockWebServer().answeringTokens().apply { start() }
    /**
     * This is the dependency graph of the Robolectric application; the helper points its GraphQL
     * URL at the mock server.
     */
    private val component = ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent

    @After
    fun stop() = server.shutdown()

    private fun lanes(dynamicHome: Boolean, signals: Int = 1) = runBlocking {
        // This is set before createHomeTemplateUseCase is called below, so the use case is built
        // after the URL points at the mock server.
        component.graphQlServerUrl = server.url("/graphql")
        val flags = object : FeatureFlagRepository {
            // DYNAMIC_HOME is on only when dynamicHome is true, and every other flag reads as off.
            override fun isFeatureEnabled(flag: RemoteFlag) = dynamicHome && flag == FeatureFlag.DYNAMIC_HOME
            override suspend fun fetchRemoteFeatureFlags() = true
            override val remoteConfigReady = androidx.lifecycle.MutableLiveData<Boolean>()
        }
        val dependencies = LaneStructureDependencies(IsFeatureFlagEnabledUseCase(flags), component.createHomeTemplateUseCase(),
            component.dataValidityProvider.get(), GarleTroSource(component.garleTroStateHolderProvider.get()))
        // flowOf gets `signals` Unit values and toList collects until upstream completes. With
        // signals = 2 the result therefore holds two lane lists.
        LaneStructureFlow(flowOf(*Array(signals) { Unit }), dependencies).toList()
    }

    @Test
    fun theDynamicHomeTakesTheTemplatesLaneOrder() {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody("""{"data":{"contentCMSMobilePageTemplate":
            {"meta":{"targetedHeaders":null},"id":"t1","type":"MOBILE_PAGE_TEMPLATE","documentUUID":"u1",
            "lanes":[{"laneType":"SMART_LANE","laneId":"discover-smart-lane-top"},{"laneType":"RECIPES","laneId":null}]}}}"""))

        assertEquals(listOf(listOf(LaneModel("discover-smart-lane-top", "SMART_LANE"), LaneModel(null, "RECIPES"))), lanes(true))
        val body = server.takeCall().body.readUtf8()
        assertTrue(body, body.contains("\"documentId\":\"home-template\"") && body.contains("\"isOrderMode\":false"))
    }

    @Test
    fun aFailedFetchOrTheDynamicHomeOffGivesTheStaticLanes() {
        // Only one reply is enqueued: the dynamic-home call uses it, and the later call with the
        // flag off must not send a request at all.
        server.enqueue(MockResponse().setResponseCode(503))

        assertEquals(listOf(HomeLaneConfig.lanes), lanes(true))
        // Two signals with the flag off give the static lanes twice, once per signal.
        assertEquals(listOf(HomeLaneConfig.lanes, HomeLaneConfig.lanes), lanes(false, signals = 2))
        // Three signals were collected across the two calls, yet only the first one reached the
        // server.
        assertEquals(1, server.callCount)
    }
}
