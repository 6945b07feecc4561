/*
 * Starts YoutubeVideoPlayerActivity with the intent that DefaultIntentFactory builds for a video
 * id, then checks that clicking the composed back button finishes the activity.
 */
package nl.ah.appie.zalbebex.ui.article.media.video.youtube.video

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.navigation8.DefaultIntentFactory
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The YouTube player opened as the intent factory's createYoutubePlayerIntent opens it: the player, closed by its back. */
@RunWith(RobolectricTestRunner::class)
class YoutubeVideoPlayerActivityTest {
    /**
     * An empty compose rule sets no content of its own; its finders search the composition of the
     * activity that Robolectric builds in the test.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun thePlayerOfTheVideoClosesWithItsBackButton() {
        val intent = DefaultIntentFactory(ApplicationProvider.getApplicationContext()).createYoutubePlayerIntent("dQw4w9WgXcQ")
        val controller = Robolectric.buildActivity(YoutubeVideoPlayerActivity::class.java, intent).setup()
        try {
            compose.onNodeWithTag("NavigationBack").performClick()

            assertTrue(controller.get().isFinishing)
        } finally {
            // This runs in finally, so the activity is paused, stopped and destroyed even when the
            // click or the assertion throws.
            controller.pause().stop().destroy()
        }
    }
}
