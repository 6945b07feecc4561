/*
 * Starts the merge-order activity with two orders in its "orders" extra and only creates it. It
 * clicks order 7 through the view model, then destroys the activity and checks the result it set:
 * RESULT_OK and the chosen order under "selected_order".
 */
package nl.ah.appie.merge.order

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.core.content.IntentCompat
import androidx.lifecycle.ViewModelProvider
import app.order2.ClaimStatus
import app.order2.OrderModel
import app.order2.OrderType
import java.time.LocalDate
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The merge-order screen, its view model from the app's component over the orders it is started with. */
@RunWith(RobolectricTestRunner::class)
class MergeOrderActivityTest {

    /**
     * The delivery day is the id used as a day of January, so ids must be between 1 and 31.
     */
    private fun order(id: Long) = OrderModel(
        orderId = id, state = ClaimStatus.ORDERED, type = OrderType.HOME_DELIVERY, deliveryDate = LocalDate.of(2026, 1, id.toInt()),
        closingDateTime = LocalDateTime.of(2026, 1, 1, 0, 0), isReopenable = true,
    )

    @Test
    fun choosingAnOrderHandsItBackAndCloses() {
        val intent = Intent().putExtra("orders", arrayListOf(order(4), order(7)))
        // create() without resume or a view being shown.
        val controller = Robolectric.buildActivity(MergeOrderActivity::class.java, intent).create()
        val activity = controller.get()

        // ViewModelProvider(activity) uses the activity's ViewModelStore, so it returns the
        // activity's own instance when the activity asked for this class in the same way.
        ViewModelProvider(activity)[MergeOrderViewModel::class.java].onOrderClicked(7)
        // Idling the main looper lets the work posted by the click run before teardown.
        shadowOf(Looper.getMainLooper()).idle()
        // Created only, and destroyed: a shown screen's enter animation would keep Compose busy for later tests.
        controller.destroy()
        // A second idle runs what destroy posted before the result is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The chosen order comes back as a Parcelable extra, and a missing extra gives null and
        // fails the next check.
        val chosen = IntentCompat.getParcelableExtra(shadowOf(activity).resultIntent, "selected_order", OrderModel::class.java)
        assertEquals(7L, chosen?.orderId)
    }
}
