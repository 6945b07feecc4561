/*
 * Writes both fields through a provider bound to a started FragmentActivity under a fixed key,
 * recreates the activity, and builds a new provider for the new instance with the same key. The
 * values must read back unchanged. This shows they travel through the activity's saved state, not
 * through the first provider object, which is discarded.
 */
package app.checkin.listeners

import androidx.fragment.app.FragmentActivity
import app.order2.OrderType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The check-in screen's saved state: kept in the activity's saved state under its key. */
@RunWith(RobolectricTestRunner::class)
class CheckInUiStateSaveableProviderTest {

    @Test
    fun theOrderTypeAndChatOriginOutliveTheActivitysRecreation() {
        // setup() takes the activity through create, start and resume, so its saved-state
        // machinery is ready before the provider registers.
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        CheckInUiStateSaveableProvider(controller.get(), KEY).apply {
            openedFromChat = true
            orderType = OrderType.PICKUP
        }
        // recreate() destroys this activity and builds a new one from the saved state it produced.
        controller.recreate()
        // controller.get() now returns the recreated activity, so this provider reads what was
        // restored.
        val restored = CheckInUiStateSaveableProvider(controller.get(), KEY)
        assertTrue(restored.openedFromChat)
        assertEquals(OrderType.PICKUP, restored.orderType)
    }

    private companion object {
        /**
         * Writer and reader must use the same key; with a different key the restored values would
         * not be found.
         */
        const val KEY = "nl.ah.appie.checkin.CheckInUiStateSaveableProvider"
    }
}
