/*
 * Tests HomeContentRenderer through the shared homeContentRenderer() fixture. The first test reads
 * the task list AllTasksFlow produces for HomeLaneConfig.lanes and compares their keys, each a
 * lane type and lane id joined by a dash, with "null" where the lane has no id. The second test
 * renders the home and waits for the first list whose head is no longer the loading state.
 */
package app.home2

import app.hometemplate.domain.HomeLaneConfig
import content.state.DefaultLoadingState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shopping.intent.state.GarleTroState

/** The home renderer: one task per lane type that has one, run in lane order. */
@RunWith(RobolectricTestRunner::class)
class HomeContentRendererTest {

    @Test
    fun theStaticLanesGetTheirTasksInLaneOrderKeyedByLane() = runBlocking {
        // Smart lane appears twice with different ids, so keys use type and id together; this
        // fixture passes no favourites loader, so no FAVORITE_LANE key appears.
        val tasks = HomeContentRenderer.AllTasksFlow(flowOf(HomeLaneConfig.lanes), homeContentRenderer()).first()

        assertEquals(listOf("ADHESE_BANNER-null", "HEALTH_LANE-null", "FEEDBACK_BANNER-null", "DONT_FORGET_LANE-null",
            "SMART_LANE-discover-smart-lane-top", "SMART_LANE-discover-smart-lane-bottom"), tasks.map { it.key })
    }

    @Test
    fun renderShowsTheFirstLanesResultOnceItHasLoaded() = runBlocking {
        // The timeout makes a render that never leaves the loading state fail instead of hanging.
        val items = withTimeout(20_000) {
            homeContentRenderer().render().first { it.firstOrNull() != DefaultLoadingState.LOADING_STATE }
        }

        // The fixture has no ads, so the first lane settles on the Idle state.
        assertEquals(GarleTroState.Idle, items.first())
    }
}
