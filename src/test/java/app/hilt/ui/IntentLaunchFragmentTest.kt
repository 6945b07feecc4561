/*
 * Shows IntentLaunchFragment with NoticeArgs on a FlowScreenHost and presses its positive button.
 * It then takes the next activity started for result from the activity's shadow. The host is
 * destroyed before the assertions, so teardown happens even when they fail.
 */
package app.hilt.ui

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.hilt.injection.LogLevel
import app.hilt.injection.NoticeDialogFragment
import app.selnonia.FlowScreenHost
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The offers notice (a self-scan notice on the sheet base): its button closes it and opens the personal offers. */
@RunWith(RobolectricTestRunner::class)
class IntentLaunchFragmentTest {

    @Test
    fun theNoticesButtonOpensThePersonalOffers() {
        val controller = Robolectric.buildActivity(FlowScreenHost::class.java).setup()
        val activity = controller.get()
        val notice = IntentLaunchFragment().apply {
            // The arguments bundle sets INFO level, the message, cancelability, and the positive
            // button's text.
            arguments = NoticeDialogFragment.NoticeArgs.create(
                LogLevel.INFO, messageRes = R.string.trip_active_dialog_message, cancelable = true, positiveButtonText = R.string.ui_close)
        }
        notice.show(activity.supportFragmentManager, "offersNotice")
        activity.supportFragmentManager.executePendingTransactions()
        // Lets the dialog's show finish so its buttons exist.
        ShadowLooper.idleMainLooper()

        (notice.requireDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        // Read before the activity is destroyed.
        val started = shadowOf(activity).nextStartedActivityForResult
        controller.pause().stop().destroy()

        assertEquals("exampleapp://quatevel", started.intent.data.toString())
        // Setting the package limits the intent to the app's own package.
        assertEquals(activity.packageName, started.intent.`package`)
    }
}
