/*
 * Shows QuateVelErrorDialogFragment in a Robolectric FragmentActivity with 3 of 5 offers
 * activated. It checks that the body shows both counts, and that confirming posts one fragment
 * result and removes the dialog.
 */
package app.quatevel.ui2

import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class QuateVelErrorDialogFragmentTest {
    @Test
    fun theLimitDialogShowsTheCountsAndTellsTheHostWhenConfirmed() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The theme is set before setup() creates the activity, so the activity and its dialogs
        // start with an AppCompat theme.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        val activity = controller.setup().get()
        var results = 0
        // Counts results posted under the dialog's result key while the activity is at least
        // started.
        activity.supportFragmentManager.setFragmentResultListener("QuateVelErrorDialogFragmentResult", activity) { _, _ -> results++ }
        // The counts go in through the fragment's arguments under the two arg_ keys.
        val dialog = QuateVelErrorDialogFragment().apply { arguments = bundleOf("arg_activated_offers" to 3, "arg_total_offers" to 5) }
        dialog.show(activity.supportFragmentManager, "error")
        // show() commits asynchronously, so idling the main looper is what makes the dialog
        // appear.
        shadowOf(Looper.getMainLooper()).idle()

        val shown = dialog.requireDialog()
        // The body is the same string resource formatted with 3 and then 5.
        assertEquals(activity.getString(R.string.bonus_box_dialog_error_body, 3, 5), shown.findViewById<TextView>(R.id.body_text_view).text.toString())
        shown.findViewById<Button>(R.id.confirm_button).performClick()
        // Runs the result delivery and the dismissal queued by the click.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, results)
        // A single confirm gives exactly one result and the dialog is no longer added.
        assertFalse(dialog.isAdded)
    }
}
