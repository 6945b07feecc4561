package orderflow

import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.selnonia.FlowScreenHost
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The order overview route (tabs.FragmentFactory.orderOverview) reopens an order: it asks first, and cancel leaves the order as it is. */
@RunWith(RobolectricTestRunner::class)
class OrderOverviewFragmentTest {

    @Test
    fun reopeningAsksFirstAndCancelClosesTheScreen() {
        val activity = Robolectric.buildActivity(FlowScreenHost::class.java).setup().get()
        val fragment = OrderOverviewFragment()
        fragment.arguments = Bundle().apply {
            putLong("arg_order_number", 42L)
            putLong("arg_order_last_update_time", 0L)
            putBoolean("arg_add_list_to_order", false)
        }
        activity.supportFragmentManager.beginTransaction().add(fragment, "reopen").commitNow()

        val warning = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(warning.isShowing)
        warning.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()

        assertNull(activity.supportFragmentManager.findFragmentByTag("reopen"))
    }
}
