/*
 * Shows StampBookletsFragment as a sheet in HiltHostActivity and listens for its fragment result.
 * The test taps the quantity stepper's plus once, then submits. It expects the listener to receive
 * 2 and the sheet to be gone. The compose rule only finds nodes and waits; the fragment supplies
 * the content. The companion starts and stops StandInBackend around the class as the cooking
 * overview tests do.
 */
package app.counter

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.os.bundleOf
import app.checkout.payment.StampBookletArgs
import app.checkout.payment.StampBookletReducedPrice
import app.hilt2.HiltHostActivity
import backend.StandInBackend
import java.io.File
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The checkout's stamp booklets sheet, shown as the order overview shows it: plus raises the count to the next price
 * tier and submit hands the count back to the sheet's requester and closes the sheet.
 */
@RunWith(RobolectricTestRunner::class)
class StampBookletsFragmentTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Builds a tier from a booklet count and an amount to pay; the middle value is always 1.25.
     */
    private fun tier(booklets: Int, toPay: String) = StampBookletReducedPrice(booklets, BigDecimal("1.25"), BigDecimal(toPay))

    /**
     * Waits up to 10 s, idling the main looper on each check so composition and main-thread
     * coroutines run. The unmerged tree matches text inside child nodes.
     */
    private fun awaitText(text: String) = compose.waitUntil(10_000) {
        ShadowLooper.idleMainLooper()
        compose.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun plusAndSubmitHandTheNewCountBack() {
        val host = Robolectric.buildActivity(HiltHostActivity::class.java).setup()
        try {
            val manager = host.get().supportFragmentManager
            var chosen: Int? = null
            // Reads the int stored under the same key as the result key; chosen stays null until
            // submit.
            manager.setFragmentResultListener(StampBookletsFragment.STAMP_BOOKLETS_KEY, host.get()) { key, result -> chosen = result.getInt(key) }
            StampBookletsFragment().apply {
                // Starts at a count of 1, so one plus reaches 2, the last of the three tiers.
                arguments = bundleOf("stampBooklets" to StampBookletArgs(5, 1, listOf(tier(0, "4.00"), tier(1, "2.75"), tier(2, "1.50"))))
            }.showNow(manager, "StampBookletsFragment")

            awaitText("Product quantity title label")
            // This is the plus button of the stepper; awaiting "2" next confirms that the count
            // changed before submit.
            compose.onNodeWithContentDescription("Quantity stepper content description text 3", useUnmergedTree = true).performClick()
            awaitText("2")
            // The submit button ignores clicks within 300 ms of uptime (of the last click): the test clock starts near zero.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            compose.onNodeWithText("Stamp booklet mapper text").performClick()
            // Keeps idling until the result listener has run.
            compose.waitUntil(10_000) { ShadowLooper.idleMainLooper(); chosen != null }

            assertEquals(2, chosen)
            assertNull(manager.findFragmentByTag("StampBookletsFragment"))
        } finally {
            (host.get().supportFragmentManager.findFragmentByTag("StampBookletsFragment") as? StampBookletsFragment)?.dismissNow()
            host.pause().stop().destroy()
        }
    }

    companion object {
        private var standIn: StandInBackend? = null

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
