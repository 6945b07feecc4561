/*
 * Starts FullscreenVideoActivity with a video id and an offset in seconds as extras. It then
 * inspects the PlayerView placed as the first child of the video container: its video id, its
 * player URI and the calls recorded on it.
 */
package nl.ah.appie.component.video

import android.content.Intent
import bbplayer.PlayerView
import com.eldevex.albertheijn.R
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The full-screen video plays the video of its extras from the given offset in the player. */
@RunWith(RobolectricTestRunner::class)
class FullscreenVideoActivityTest {

    @Test
    fun theVideoPlaysFromItsOffset() {
        val intent = Intent(RuntimeEnvironment.getApplication(), FullscreenVideoActivity::class.java)
            .putExtra("key_video_id", "v-12").putExtra("key_offset_seconds", 12f)
        val controller = Robolectric.buildActivity(FullscreenVideoActivity::class.java, intent).setup()
        val container = controller.get().findViewById<FrameLayout>(R.id.video_container)
        val player = container.getChildAt(0) as PlayerView
        assertEquals("v-12", player.videoId)
        assertEquals("https://video.example/p/AndroidAppPlayer.html", player.playerUri)
        assertEquals(listOf("play", "seek:12.0"), player.calls)
        controller.destroy()
    }
}
