/*
 * Builds the member lane use case from the app component's member and campaign repositories and
 * the region repository, plus a fetcher that returns five cards and records the lane code it was
 * asked for. LaneEntryPointsFlow is built from observeEntryPoints and an EntryPointsHolder over
 * the same use case and read once. The test then checks the region-qualified code the repository
 * requested and how many cards survive into the lane.
 */
package app.home.usecase

import androidx.test.core.app.ApplicationProvider
import app.campaign2.CountCampaignVisitUseCaseImpl
import app.campaign2.ObserveAssignmentsUseCase
import app.di2.AppComponent
import app.image.ImageModel
import app.lane2.ColorSpec
import app.lane2.Destination
import app.lane2.LaneItem
import app.network2.ComponentFetcher
import app.observable.ObservableList
import app.region.DeviceRegionSelector
import app.region.FeatureRegionMap
import app.region.RegionPreferences
import app.region.RegionRepository
import app.region2.RegionMemberUseCase
import discover.data.MyAhLaneV3Repository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.ah.appie.app.AppieApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The member lane on the home screen: fetched per region under the component's name, cut to what fits the lane. */
@RunWith(RobolectricTestRunner::class)
class MyAhLaneEntryPointsUseCaseTest {

    /**
     * Builds a minimal regular card that differs from the others only by its title and the deep
     * link made from it, so the five cards compare unequal and the take(4) check can tell them
     * apart.
     */
    private fun card(title: String) = LaneItem.CardItem.RegularCard(
        title = title, body = "", label = "", labelColorType = ColorSpec.Hex(emptyList()), image = ImageModel("u", 1, 1),
        fontColor = 0, backgroundColors = ColorSpec.Hex(emptyList()), urlInfo = Destination.DeepLink("app://$title"), group = null,
    )

    @Test
    fun theLaneIsFetchedForTheRegionAndFiveCardsAreCutToFour() = runBlocking {
        val component = ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent
        val app = ApplicationProvider.getApplicationContext<AppieApplication>()
        val regions = RegionRepository(DeviceRegionSelector(app), RegionPreferences(app))
        val prilaNix = component.prilaNixRepositoryProvider.get()
        // Holds the lane code the repository passes to the fetcher; it stays empty if no fetch
        // happens.
        var asked = ""
        val cards = (1..5).map { card("c$it") }
        val fetcher = object : ComponentFetcher {
            // Returns the same five cards for any code and records the code as a side effect.
            override suspend fun fetchComponent(laneCode: String, headers: Map<String, String>): Any? = cards.also { asked = laneCode }
        }
        val useCase = MyAhLaneEntryPointsUseCase(
            regions, MyAhLaneV3Repository(fetcher), RegionMemberUseCase(component.memberRepositoryProvider.get(), FeatureRegionMap(regions)),
            ObserveAssignmentsUseCase(prilaNix), CountCampaignVisitUseCaseImpl(prilaNix),
        )
        // first() waits for the first emission only, which must already carry the fetched entry
        // points.
        val lane = LaneEntryPointsFlow(useCase.observeEntryPoints("my-ah-lane", null), EntryPointsHolder(useCase)).first()
        // The use case is given "my-ah-lane" and the fetcher receives it with "-nl" appended,
        // taken from the region of the test device.
        assertEquals("my-ah-lane-nl", asked)
        // Five cards in, the first four out, wrapped in Success: the list is cut, not filtered.
        assertEquals(ObservableList.Success(cards.take(4)), lane.entryPoints)
    }
}
