/*
 * Shows ReopenNotPossibleDialog for a SPECIAL order on a Robolectric host activity and compares
 * the alert's message text with the special-order string resource.
 */
package reopen.order

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.order2.OrderType
import com.eldevex.albertheijn.R
import onboarding.OnboardingHostActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The "order cannot be reopened" dialog: a special order gets its own reason. */
@RunWith(RobolectricTestRunner::class)
class ReopenNotPossibleDialogTest {
    @Test
    fun specialOrderShowsItsOwnReason() {
        val activity = Robolectric.buildActivity(OnboardingHostActivity::class.java).setup().get()
        val dialog = ReopenNotPossibleDialog()
        // The order type is passed as a Parcelable under args_order_type.
        dialog.arguments = Bundle().apply { putParcelable("args_order_type", OrderType.SPECIAL) }
        dialog.show(activity.supportFragmentManager, "reopenFragment")
        // show commits its fragment transaction asynchronously, so the main looper is drained
        // before the dialog can be read.
        ShadowLooper.idleMainLooper()

        // android.R.id.message is the AlertDialog's message view; the !! fails the test if the
        // view is absent.
        val message = (dialog.dialog as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString()
        assertEquals(activity.getString(R.string.order_reopen_not_possible_special_order_message), message)
    }
}
