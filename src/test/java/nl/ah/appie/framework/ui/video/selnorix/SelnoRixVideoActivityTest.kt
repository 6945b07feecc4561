/*
 * Two Robolectric tests build the video activity from the intent factory's video intent for a clip
 * with a direct URL, then take the player view from the first child of the content view's first
 * child. The first test checks the URL the player got and the commands sent to its inner player
 * view. The second test gives the player a new state controller and store, runs the whole
 * teardown, and then reads the shared background context. Both tests depend on the player view
 * being at index 0 of that layout.
 */
package nl.ah.appie.framework.ui.video.selnorix

import android.app.Application
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import app.models.VideoSource
import app.navigation8.DefaultIntentFactory
import app.player.ui.BillywigPlayerView
import command.PlayerCommand
import concurrency.BackgroundContext
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The video player, opened by the intent factory's video intent, as the manifest declares it. */
@RunWith(RobolectricTestRunner::class)
class SelnoRixVideoActivityTest {
    @Test
    fun theVideoIntentPlaysTheClipFullScreen() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val source = VideoSource.Default(directVideoUrl = "https://video.example/clip.json")
        val intent = DefaultIntentFactory(app).createVideoIntent(source, 7L, null)
        val activity = Robolectric.buildActivity(SelnoRixVideoActivity::class.java, intent).setup().get()

        // Each cast throws ClassCastException if the activity's layout changes shape, so a layout
        // edit breaks both tests here before any assertion runs.
        val layout = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        val player = layout.getChildAt(0) as BillywigPlayerView
        assertEquals("https://video.example/clip.json", player.url)
        // getPlayer() can return null, and then the list is compared with null and the test fails.
        // A player that receives any command besides a single play also fails the test.
        assertEquals(listOf(PlayerCommand.play), player.getPlayer()?.playerView?.sent)
    }

    @Test
    fun closingTheVideoLeavesThePlayersSharedBackgroundContextRunning() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val source = VideoSource.Default(directVideoUrl = "https://video.example/clip.json")
        val controller = Robolectric.buildActivity(SelnoRixVideoActivity::class.java, DefaultIntentFactory(app).createVideoIntent(source, 7L, null)).setup()
        val layout = controller.get().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        (layout.getChildAt(0) as BillywigPlayerView).stateController =
            BillywigPlayerView.StateController().apply { stateStore = BillywigPlayerView.StateStore() }

        // The state controller was replaced just before this line, so pause, stop and destroy run
        // against a StateStore made by the test.
        controller.pause().stop().destroy()
        // The Job is looked up as a coroutine context element, and !! throws if the shared context
        // has none. Closing one player must leave that context active.
        assertTrue(BackgroundContext.instance[Job]!!.isActive)
    }
}
