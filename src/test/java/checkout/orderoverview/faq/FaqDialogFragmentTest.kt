/*
 * Opens a FaqDialogFragment on the FaqSection.DCT_ROOT page inside a FlowScreenHost activity and
 * drives it through its view model. The tests check that the dialog opens while the texts load or
 * fail, that the close action removes it, and that showIdealMovie adds a VideoPlayerDialog next to
 * it, even when asked for while the host is stopped. JUnit makes a new instance for each test, so
 * each test gets its own activity controller, and the @After method tears that controller down.
 */
package checkout.orderoverview.faq

import androidx.core.os.bundleOf
import app.selnonia.FlowScreenHost
import app.videoplayer.VideoPlayerDialog
import content.view.FaqViewState
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The payment FAQ, as tabs.FragmentFactory.paymentFaq creates it (the DCT page on its own). */
@RunWith(RobolectricTestRunner::class)
class FaqDialogFragmentTest {

    /**
     * Only built here; showFaq calls setup, which creates, starts and resumes the activity.
     */
    private val host = Robolectric.buildActivity(FlowScreenHost::class.java)

    // the FAQ's loading page animates for as long as it is shown: end it with the host
    @After
    fun closeHost() {
        host.pause().stop().destroy()
        // Idling after destroy runs whatever the teardown posted, so it does not spill into the
        // next test.
        ShadowLooper.idleMainLooper()
    }

    private fun showFaq(): FaqDialogFragment {
        val activity = host.setup().get()
        val fragment = FaqDialogFragment()
        // The paymentFaqSection argument picks the opening page; the mapper tests show DCT_ROOT
        // gets a close icon rather than back.
        fragment.arguments = bundleOf("paymentFaqSection" to FaqSection.DCT_ROOT)
        // showNow commits synchronously, so the dialog exists on return; the idle then runs the
        // work it posted.
        fragment.showNow(activity.supportFragmentManager, "paymentFaq")
        ShadowLooper.idleMainLooper()
        return fragment
    }

    @Test
    fun faqOpensOnItsPageWhileTheCmsTextsLoad() {
        val fragment = showFaq()

        assertTrue(fragment.dialog!!.isShowing)
        // No backend here: the page stays loading or shows the error with its retry.
        val state = fragment.viewModel.stateFlow.value
        // Either state passes, since which one is reached depends on how fast the missing backend
        // fails.
        assertTrue(state == FaqViewState.LoadingState || state == FaqViewState.ErrorState)
    }

    @Test
    fun closeIconDismissesTheFaq() {
        val fragment = showFaq()

        // The close action goes through the view model, not a view click, and needs an idle before
        // the removal is visible.
        fragment.viewModel.handleAction(FaqViewState.NavIconType.CLOSE)
        ShadowLooper.idleMainLooper()

        assertFalse(fragment.isAdded)
    }

    @Test
    fun howIdealWorksOpensTheDemoVideoBesideTheFaq() {
        val fragment = showFaq()
        // The player is expected in the same manager as the FAQ, so that manager is kept for the
        // lookup.
        val manager = fragment.parentFragmentManager

        fragment.viewModel.showIdealMovie()
        ShadowLooper.idleMainLooper()

        // The tag is the player class's simple name; if no fragment has that tag, the cast of null
        // fails the test.
        val player = manager.findFragmentByTag(VideoPlayerDialog::class.simpleName) as VideoPlayerDialog
        assertTrue(player.isAdded)
        assertTrue(fragment.isAdded)
    }

    @Test
    fun theDemoVideoAskedForWhileTheAppIsAwayOpensWhenItComesBack() {
        val fragment = showFaq()
        val manager = fragment.parentFragmentManager
        // The request is made while the host is stopped; the player is only checked after the host
        // is resumed and the looper idled again.
        host.pause().stop()

        fragment.viewModel.showIdealMovie()
        ShadowLooper.idleMainLooper()
        host.start().resume()
        ShadowLooper.idleMainLooper()

        assertTrue(manager.findFragmentByTag(VideoPlayerDialog::class.simpleName)!!.isAdded)
    }
}
