/*
 * Gives a web flow repository an API that counts its fetches and puts the count into each flow
 * URL, along with an in-memory persistor. It runs the fetch task with the region set to the
 * Netherlands. After the background fetch saves the first list, switching to Belgium must empty
 * the saved list. The next lookup must then return the second fetch's URL.
 */
package nl.ah.appie.app.startup

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.region.DeviceRegionSelector
import app.region.Region
import app.region.RegionPreferences
import app.region.RegionRepository
import kotlinx.coroutines.runBlocking
import nl.ah.appie.domaindata.web.domain.model.WebFlow
import nl.ah.appie.domaindata.web.domain.model.WebFlows
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import persistence.Persistor
import web.repository.DefaultWebFlowRepository
import webflow2.WebFlowApi
import webflow2.WebFlowApiClient

/** The startup task that fetches the web flows and drops them when the region changes. */
@RunWith(RobolectricTestRunner::class)
class FetchWebFlowsTaskTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun fetchesAtStartAndFetchesAgainAfterARegionChange() {
        var fetches = 0
        val api = object : WebFlowApi {
            override suspend fun fetchWebFlows(): WebFlows {
                // The counter rises before the URL is built, so the first fetch's URL ends in 1
                // and the second's in 2.
                fetches++
                return WebFlows(listOf(WebFlow("https://flow.example/$fetches", null, "login", false, "Login")))
            }
        }
        val stored = object : Persistor<List<WebFlow>> {
            // Volatile because the background fetch writes this field while the test thread polls
            // it.
            @Volatile var data: List<WebFlow>? = null
            override fun save(data: List<WebFlow>?) { this.data = data }
            override fun load() = Persistor.Loaded(data)
        }
        val repository = DefaultWebFlowRepository(WebFlowApiClient(api), stored)
        val regions = RegionRepository(DeviceRegionSelector(app), RegionPreferences(app))
        regions.setRegion(Region.NETHERLANDS)

        FetchWebFlowsTask(regions, RefreshWebFlowsUseCase(repository), ClearWebFlowsUseCase(repository)).run()
        // The task's fetch runs in the background; its list is held (and saved) only after the fetch returns.
        val deadline = System.currentTimeMillis() + 10_000
        // Polls every 20 ms for up to ten seconds; the saved list stays null until the first fetch
        // has returned.
        while (stored.data == null && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals("https://flow.example/1", stored.data?.single()?.entryUrl)
        assertEquals("https://flow.example/1", runBlocking { repository.getWebFlow("login") }?.entryUrl)

        regions.setRegion(Region.BELGIUM)
        // Read straight after setRegion, so the saved list must already be empty when that call
        // returns.
        assertEquals(emptyList<WebFlow>(), stored.data)
        // The lookup yields the second fetch's URL, which shows a new fetch ran after the list was
        // dropped.
        assertEquals("https://flow.example/2", runBlocking { repository.getWebFlow("login") }?.entryUrl)
    }
}
