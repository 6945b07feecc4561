package app.evlenia.overview

import app.selnonia.FlowScreenHost
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import purchase.stamps.redeem.RedeemFragment
import java.util.concurrent.TimeUnit

/** The purchase stamps overview hands the redeem page its view model asks for to its host. */
@RunWith(RobolectricTestRunner::class)
class DorviRelOverviewFragmentTest {

    @Test
    fun redeemingOpensTheRedeemPageOnTheHost() {
        val controller = Robolectric.buildActivity(FlowScreenHost::class.java).setup()
        val host = controller.get()
        val fragment = DorviRelOverviewFragment()
        // Added without a container: the view (and its effect collector) is made, the content is never drawn.
        host.supportFragmentManager.beginTransaction().add(fragment, "stampsOverview").commitNow()

        // The event is sent again until the view model's collectors are subscribed.
        val deadline = System.currentTimeMillis() + 10_000
        while (host.childFragments.none { it is RedeemFragment } && System.currentTimeMillis() < deadline) {
            fragment.viewModel.onEvent(StampsEvent.RedeemDorviRel)
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        val opened = host.childFragments.any { it is RedeemFragment }
        controller.pause().stop().destroy()

        assertTrue(opened)
    }
}
