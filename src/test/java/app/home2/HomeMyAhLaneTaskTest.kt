/*
 * Runs the home's MY_AH_LANE task against a stubbed component fetcher and checks three outcomes of
 * one fetch. Entry point models become the lane's tiles, a thrown error leaves content whose last
 * item is a network failure, and a null answer skips the lane. Each call of the helper builds a
 * fresh renderer and fetcher, so answers never carry over between cases.
 */
package app.home2

import androidx.test.core.app.ApplicationProvider
import app.campaign2.CountCampaignVisitUseCaseImpl
import app.campaign2.ObserveAssignmentsUseCase
import app.di2.AppComponent
import app.entrypoint.DorviRelViewData
import app.entrypoint.EntryPointLoadState
import app.entrypoint.MyAhLaneViewData
import app.home.usecase.EntryPointsHolder
import app.home.usecase.MyAhLaneEntryPointsUseCase
import app.lane2.DorviRelStubEntryPointModel
import app.network2.ComponentFetcher
import app.region.DeviceRegionSelector
import app.region.FeatureRegionMap
import app.region.RegionPreferences
import app.region.RegionRepository
import app.region2.RegionMemberUseCase
import content.state.LoadableContent
import discover.data.MyAhLaneV3Repository
import java.io.IOException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.ah.appie.app.AppieApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home's MY_AH_LANE lane: the member's entry points as the lane's tiles; a failed fetch shows the error item. */
@RunWith(RobolectricTestRunner::class)
class HomeMyAhLaneTaskTest {

    /**
     * Builds a renderer from the default test collaborators, with no carousel use case and an
     * entry points holder whose repository reads through the stubbed fetcher, then returns the
     * first value of the task's flow.
     */
    private fun lane(answer: () -> Any?): Any? {
        val application = ApplicationProvider.getApplicationContext<AppieApplication>()
        val component = application.generatedComponent() as AppComponent
        val prilaNix = component.prilaNixRepositoryProvider.get()
        val regions = RegionRepository(DeviceRegionSelector(application), RegionPreferences(application))
        val asked = mutableListOf<String>()
        // The fetcher records every lane code it is asked for and returns the answer lambda's
        // value, or rethrows what the lambda throws, so each case picks the result.
        val fetcher = object : ComponentFetcher {
            override suspend fun fetchComponent(laneCode: String, headers: Map<String, String>): Any? {
                asked += laneCode
                return answer()
            }
        }
        val base = homeContentRenderer()
        val renderer = HomeContentRenderer(base.solroVelUseCase, base.homeBonusViewDataMaker, base.dontForgetLaneMapper,
            base.healthyFoodLaneUseCase, base.feedbackBannerUseCase, base.dontForgetProductsUseCase, base.adheseAdvertisementUseCase,
            base.homeScreenLaneStructureUseCase, null,
            EntryPointsHolder(MyAhLaneEntryPointsUseCase(regions, MyAhLaneV3Repository(fetcher),
                RegionMemberUseCase(component.memberRepositoryProvider.get(), FeatureRegionMap(regions)),
                ObserveAssignmentsUseCase(prilaNix), CountCampaignVisitUseCaseImpl(prilaNix))))

        // withTimeout turns a flow that never emits into a failure after ten seconds instead of a
        // hung test.
        val result = runBlocking { withTimeout(10_000) { HomeMyAhLaneTask(renderer).createFlow().first() } }
        // single() also fails when no lane code or more than one was requested, so this checks one
        // fetch for the first value.
        assertTrue(asked.single().startsWith("my-ah-lane-"))
        return result
    }

    @Test
    fun theMembersEntryPointsBecomeTheLanesTilesAndAFailureItsErrorItem() {
        val content = lane { listOf(DorviRelStubEntryPointModel) } as LoadableContent.Content<*>
        assertEquals(listOf(DorviRelViewData), (content.data as MyAhLaneViewData).items)

        val failed = lane { throw IOException("offline") } as LoadableContent.Content<*>
        assertTrue((failed.data as MyAhLaneViewData).items.last() is EntryPointLoadState.NetworkFailure)

        // A null answer gives neither tiles nor the error item: the lane is skipped, with its flag
        // true.
        assertEquals(LoadableContent.Skipped(true), lane { null })
    }
}
