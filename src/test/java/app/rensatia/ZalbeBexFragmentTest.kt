package app.rensatia

import android.os.Looper
import androidx.core.os.bundleOf
import app.hilt2.HiltHostActivity
import app.myorders.detail.PrivacyConsentDialogFragment
import backend.StandInBackend
import ixnobex.ZalbeBexViewState
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

/**
 * The flex page made as tabs.FragmentFactory.zalbeBex makes it asks the backend (the stand-in) for its page through
 * its view model (from the app's view model component); a page the backend has no answer for ends in the error state
 * (with its retry), without waiting for the member's cookbook.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ZalbeBexFragmentTest {

    @Test
    fun aPageTheBackendDoesNotKnowEndsInTheErrorState() {
        val controller = Robolectric.buildActivity(HiltHostActivity::class.java).setup()
        val fragment = ZalbeBexFragment()
        fragment.arguments = bundleOf("page_id" to "onbekende-pagina")
        // made without a window: the view model loads as on a tab, and the loading page composes nothing that outlives the test
        controller.get().supportFragmentManager.beginTransaction().add(fragment, "zalbeBex").commitNow()
        try {
            val deadline = System.currentTimeMillis() + 20_000
            while (fragment.viewModel.uiStateFlow.value is ZalbeBexViewState.Loading && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(20)
            }
            val state = fragment.viewModel.uiStateFlow.value
            assertTrue("state: $state", state is ZalbeBexViewState.Error)
        } finally {
            controller.get().supportFragmentManager.beginTransaction().remove(fragment).commitNow()
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun aYoutubeVideosTapStartsTheYoutubePlayerWithItsId() {
        val controller = Robolectric.buildActivity(HiltHostActivity::class.java).setup()
        val fragment = ZalbeBexFragment()
        fragment.arguments = bundleOf("page_id" to "onbekende-pagina")
        controller.get().supportFragmentManager.beginTransaction().add(fragment, "zalbeBex").commitNow()
        try {
            // what the page's YouTube section calls for a video that needs no consent (ZalbeBexScreenContent)
            fragment.onPlayYoutubeVideoClicked("dQw4w9WgXcQ")

            val started = shadowOf(controller.get()).nextStartedActivity
            assertEquals("nl.ah.appie.zalbebex.ui.article.media.video.youtube.video.YoutubeVideoPlayerActivity", started.component?.className)
            assertEquals("dQw4w9WgXcQ", started.getStringExtra("ARG_YOUTUBE_VIDEO_ID"))
        } finally {
            controller.get().supportFragmentManager.beginTransaction().remove(fragment).commitNow()
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun aSecondCookieConsentTapWhileItsDialogIsShownKeepsThatOneDialog() {
        val controller = Robolectric.buildActivity(HiltHostActivity::class.java).setup()
        val fragment = ZalbeBexFragment()
        fragment.arguments = bundleOf("page_id" to "onbekende-pagina")
        controller.get().supportFragmentManager.beginTransaction().add(fragment, "zalbeBex").commitNow()
        try {
            fragment.onCookieConsentClicked()
            shadowOf(Looper.getMainLooper()).idle()
            fragment.onCookieConsentClicked()
            shadowOf(Looper.getMainLooper()).idle()

            val dialogs = controller.get().supportFragmentManager.fragments.filterIsInstance<PrivacyConsentDialogFragment>()
            assertEquals(1, dialogs.size)
            assertTrue(dialogs.single().isAdded)
        } finally {
            controller.get().supportFragmentManager.fragments.filterIsInstance<PrivacyConsentDialogFragment>().forEach { it.dismissNow() }
            controller.get().supportFragmentManager.beginTransaction().remove(fragment).commitNow()
            controller.pause().stop().destroy()
        }
    }

    companion object {
        private var standIn: StandInBackend? = null

        /** The stand-in backend answers before the application (and so the app's clients) is made. */
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            standIn = StandInBackend.start(data).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            standIn?.stop()
            standIn = null
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
