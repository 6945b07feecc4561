package app.richcontent

import android.content.Intent
import android.os.Looper
import androidx.core.os.bundleOf
import app.hilt2.HiltHostActivity
import app.image.ImageModel
import app.privacy.preferences.PrivacyChoice
import app.zalbebex.richcontent.RichContentArgs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The rich content page (as tabs.FragmentFactory.createRichContentFragment makes it) follows its view model's
 * navigation while its view lives: a SelnoRix video's tap starts the video player with the clip's direct url; with
 * consent to personalised content a YouTube video's tap starts the YouTube player with the video's id.
 */
@RunWith(RobolectricTestRunner::class)
class RichContentNavigationTest {

    /** Runs [tap] on the page's view model and returns the intent the page started. */
    private fun startedBy(tap: (ZalbeBexFragment) -> Unit): Intent {
        val controller = Robolectric.buildActivity(HiltHostActivity::class.java).setup()
        val page = ZalbeBexFragment()
        page.arguments = bundleOf(
            "rich_content_args" to RichContentArgs(ImageModel("https://img.example/asperges.jpg", 600, 400), emptyList(), "Tekst", "Titel")
        )
        // made without a window: its view (and so its collector) exists, its composition never runs
        controller.get().supportFragmentManager.beginTransaction().add(page, "page").commitNow()
        try {
            tap(page)
            shadowOf(Looper.getMainLooper()).idle()
            return shadowOf(controller.get()).nextStartedActivity
        } finally {
            controller.get().supportFragmentManager.beginTransaction().remove(page).commitNow()
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun aVideoTapStartsTheVideoPlayer() {
        val started = startedBy { it.viewModel.onSelnoRixVideoClicked("https://video.example/clip", "https://video.example/clip.mp4") }

        assertEquals("nl.ah.appie.framework.ui.video.selnorix.SelnoRixVideoActivity", started.component?.className)
        assertEquals("https://video.example/clip.mp4", started.getStringExtra("bbw-video-url"))
    }

    @Test
    fun aYoutubeTapWithConsentStartsTheYoutubePlayer() {
        val started = startedBy {
            it.viewModel.privacyPreferences.setChoices(personalizedContentChoice = PrivacyChoice.ALLOWED, socialMediaChoice = PrivacyChoice.ALLOWED)
            it.viewModel.onYoutubeVideoClicked("dQw4w9WgXcQ")
        }

        assertEquals("nl.ah.appie.zalbebex.ui.article.media.video.youtube.video.YoutubeVideoPlayerActivity", started.component?.className)
        assertEquals("dQw4w9WgXcQ", started.getStringExtra("ARG_YOUTUBE_VIDEO_ID"))
    }
}
