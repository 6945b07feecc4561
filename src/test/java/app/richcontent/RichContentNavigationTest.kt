package app.richcontent

import android.os.Looper
import androidx.core.os.bundleOf
import app.hilt2.HiltHostActivity
import app.image.ImageModel
import app.zalbebex.richcontent.RichContentArgs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The rich content page (as tabs.FragmentFactory.createRichContentFragment makes it) follows its view model's
 * navigation while its view lives: a SelnoRix video's tap starts the video player with the clip's direct url.
 */
@RunWith(RobolectricTestRunner::class)
class RichContentNavigationTest {

    @Test
    fun aVideoTapStartsTheVideoPlayer() {
        val controller = Robolectric.buildActivity(HiltHostActivity::class.java).setup()
        val page = ZalbeBexFragment()
        page.arguments = bundleOf(
            "rich_content_args" to RichContentArgs(ImageModel("https://img.example/asperges.jpg", 600, 400), emptyList(), "Tekst", "Titel")
        )
        // made without a window: its view (and so its collector) exists, its composition never runs
        controller.get().supportFragmentManager.beginTransaction().add(page, "page").commitNow()
        try {
            page.viewModel.onSelnoRixVideoClicked("https://video.example/clip", "https://video.example/clip.mp4")
            shadowOf(Looper.getMainLooper()).idle()

            val started = shadowOf(controller.get()).nextStartedActivity
            assertEquals("nl.ah.appie.framework.ui.video.selnorix.SelnoRixVideoActivity", started.component?.className)
            assertEquals("https://video.example/clip.mp4", started.getStringExtra("bbw-video-url"))
        } finally {
            controller.get().supportFragmentManager.beginTransaction().remove(page).commitNow()
            controller.pause().stop().destroy()
        }
    }
}
