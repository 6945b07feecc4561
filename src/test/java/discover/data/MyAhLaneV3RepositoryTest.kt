/*
 * Builds MyAhLaneV3Repository over a ComponentFetcher whose answer comes from each test's lambda,
 * checks the ObservableList that getMyAhLaneEntryPoints returns for a throwing and for a returning
 * fetch, and feeds the successful lane into TopEntryPointsFlow.
 */
package discover.data

import app.home.usecase.TopEntryPointsFlow
import app.image.ImageModel
import app.lane2.ColorSpec
import app.lane2.Destination
import app.lane2.DorviRelStubEntryPointModel
import app.lane2.LaneItem
import app.network2.ComponentFetcher
import app.observable.ObservableList
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.IOException

/** The member lane's entry points: a failed fetch falls back to the stub (when stubs are on); the top lane keeps only cards. */
@RunWith(RobolectricTestRunner::class)
class MyAhLaneV3RepositoryTest {

    /**
     * Each fetchComponent call runs result afresh and ignores laneCode and headers, so a throwing
     * lambda fails every fetch and a returning one hands its value back as the fetched component.
     */
    private fun repository(result: () -> Any?) = MyAhLaneV3Repository(object : ComponentFetcher {
        override suspend fun fetchComponent(laneCode: String, headers: Map<String, String>): Any? = result()
    })

    @Test
    fun aFailedFetchFallsBackToTheStubOnlyWhenStubsAreOn() = runBlocking {
        val failing = repository { throw IOException("offline") }
        // With the second argument true, the failed fetch gives a Fallback holding only
        // DorviRelStubEntryPointModel.
        assertEquals(ObservableList.Fallback(listOf(DorviRelStubEntryPointModel)), failing.getMyAhLaneEntryPoints("lane-nl", true, emptyMap()))
        // With it false, the same failure gives an empty Fallback.
        assertEquals(ObservableList.Fallback(emptyList<LaneItem>()), failing.getMyAhLaneEntryPoints("lane-nl", false, emptyMap()))
    }

    @Test
    fun theTopEntryPointsKeepOnlyTheCardsOfAFetchedLane() = runBlocking {
        val card = LaneItem.CardItem.RegularCard(
            title = "Bonus", body = "", label = "", labelColorType = ColorSpec.Hex(emptyList()), image = ImageModel("u", 1, 1),
            fontColor = 0, backgroundColors = ColorSpec.Hex(emptyList()), urlInfo = Destination.DeepLink("app://bonus"), group = null,
        )
        val lane = repository { listOf(DorviRelStubEntryPointModel, card) }.getMyAhLaneEntryPoints("lane-nl", false, emptyMap())
        assertEquals(ObservableList.Success(listOf(DorviRelStubEntryPointModel, card)), lane)
        // The Success lane holds the stub model and the card; TopEntryPointsFlow drops the stub
        // model and emits a list holding only the card.
        assertEquals(listOf(card), TopEntryPointsFlow(flowOf(lane)).first())
    }
}
