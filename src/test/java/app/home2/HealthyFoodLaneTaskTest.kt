/*
 * Runs HomeFlowTask5 over the shared home renderer with the healthy food lane's fetcher replaced
 * by a lambda for each test. In the first test the lambda records the code and returns a banner
 * and a DorviRelStubEntryPointModel, and the test checks the requested code and the section's
 * items. In the second test the lambda throws IOException and the section must come out as
 * Skipped.
 */
package app.home2

import app.healthyfood.HealthyFoodLaneViewData
import app.image.ImageModel
import app.lane2.ColorSpec
import app.lane2.Destination
import app.lane2.DorviRelStubEntryPointModel
import app.lane2.LaneItem
import app.network2.ComponentFetcher
import content.state.LoadableContent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.IOException

/** The home screen's healthy food lane: fetched for the region, its items become one section; a failed fetch skips it. */
@RunWith(RobolectricTestRunner::class)
class HealthyFoodLaneTaskTest {

    /**
     * Adapts a plain lambda into the ComponentFetcher that homeContentRenderer hands to the
     * healthy food repository; every other dependency keeps the fixture's defaults.
     */
    private fun lane(fetch: (String) -> Any?) = homeContentRenderer(object : ComponentFetcher {
        override suspend fun fetchComponent(laneCode: String, headers: Map<String, String>): Any? = fetch(laneCode)
    })

    @Test
    fun theRegionsLaneBecomesOneSectionWithoutTheStampStub() = runBlocking {
        val banner = LaneItem.BannerItem.RegularBanner(
            title = "Fruit", subtitle = "vers", colorType = ColorSpec.Hex(emptyList()),
            urlInfo = Destination.DeepLink("app://fruit"), image = ImageModel("u", 1, 1), group = null,
        )
        var asked = ""
        // Of the two fetched items only the banner reaches the section, so the items list holds
        // one title and subtitle pair.
        val section = HomeFlowTask5(lane { asked = it; listOf(banner, DorviRelStubEntryPointModel) })().first()
        assertEquals("health-lane-nl", asked)
        val items = ((section as LoadableContent.Content<*>).data as HealthyFoodLaneViewData).items
        assertEquals(listOf("Fruit" to "vers"), items.map { it.title to it.subtitle })
    }

    @Test
    fun aFailedFetchSkipsTheSection() = runBlocking {
        // The fetcher's IOException does not escape first(): the task emits Skipped(true) instead.
        assertEquals(LoadableContent.Skipped(true), HomeFlowTask5(lane { throw IOException("offline") })().first())
    }
}
