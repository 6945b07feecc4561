/*
 * Builds a renderer with the same dependencies as the shared fixture but with a FavoritesLoader as
 * the last argument, then checks that the favourites lane gets a task. It also maps one favourite
 * list model to the lane's tiles and checks each tile field, and checks that an empty list maps to
 * null.
 */
package app.home2

import almetia.data.DefaultFavoritesProductRepository
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.favorites4.FavoriteListModel
import app.favorites5.FavoriteListsApi
import app.favorites5.FlowSignalTrigger
import app.hometemplate.domain.HomeLaneConfig
import app.image.ImageModel
import app.label.text.QuantityString
import app.label.text.RawString
import favorites3.FavoritesLoader
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import nl.ah.appie.app.AppieApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home's FAVORITE_LANE lane: its task, and the member's favourite lists as the lane's tiles. */
@RunWith(RobolectricTestRunner::class)
class HomeFavoriteListsTaskTest {

    @Test
    fun theFavouritesLaneGetsItsTaskAndItsListsBecomeTiles() = runBlocking {
        val component = ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent
        // The base fixture supplies every dependency except the last three constructor arguments.
        val base = homeContentRenderer()
        // The loader's repository uses the component's Retrofit instance and GraphQL client, with
        // a fresh FlowSignalTrigger.
        val loader = FavoritesLoader(DefaultFavoritesProductRepository(
            component.retrofitProvider.get().create(FavoriteListsApi::class.java), FlowSignalTrigger(), component.graphQLClientProvider.get()))
        // The two nulls stay unset; only the loader is given in the last position.
        val renderer = HomeContentRenderer(base.solroVelUseCase, base.homeBonusViewDataMaker, base.dontForgetLaneMapper,
            base.healthyFoodLaneUseCase, base.feedbackBannerUseCase, base.dontForgetProductsUseCase, base.adheseAdvertisementUseCase,
            base.homeScreenLaneStructureUseCase, null, null, loader)

        // With a loader, FAVORITE_LANE's task comes last, after the six keys the loader-free
        // renderer yields.
        val tasks = HomeContentRenderer.AllTasksFlow(flowOf(HomeLaneConfig.lanes), renderer).first()
        assertEquals("FAVORITE_LANE-null", tasks.last().key)

        // One list model gives one tile; the !! is needed because the mapping returns null for an
        // empty list.
        val lane = listOf(FavoriteListModel("l1", "Weekend", 3, ImageModel("https://img.example/l1.png", 100, 100))).toFavoriteListsLane()!!
        val tile = lane.items.single()
        assertEquals("l1", tile.id)
        assertEquals(RawString("Weekend"), tile.title)
        // The subtitle is a QuantityString carrying the list's count of 3.
        assertEquals(3, (tile.subtitle as QuantityString).quantity)
        assertTrue(tile.image?.url == "https://img.example/l1.png")
        // An empty list yields no lane at all rather than a lane with no tiles.
        assertNull(emptyList<FavoriteListModel>().toFavoriteListsLane())
    }
}
