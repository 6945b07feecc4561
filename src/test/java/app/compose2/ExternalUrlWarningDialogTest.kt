/*
 * Shows the external-URL warning for a URL with a query string and reads the platform message view
 * of the newest dialog. It then passes the positive button's stored arguments to
 * onDialogButtonClicked and inspects the activity that was started.
 */
package app.compose2

import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.dialog3.AlertDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The external-URL warning shows the destination without its query and, confirmed, opens it in a browser. */
@RunWith(RobolectricTestRunner::class)
class ExternalUrlWarningDialogTest {

    @Test
    fun confirmingTheWarningOpensTheUrl() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val url = "https://example.com/page?token=secret"

        ExternalUrlWarningDialog.showExternalUrlWarning(activity, activity.supportFragmentManager, url)

        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString()
        assertTrue(message, message.endsWith("https://example.com/page"))
        val dialog = activity.supportFragmentManager.findFragmentByTag("dialog_external_url_warning") as AlertDialogFragment
        // The positive button's arguments are kept inside the fragment arguments under this key.
        val buttonArguments = dialog.requireArguments().getBundle("AlertDialogFragment.positiveButtonArguments")
        // The call must return true for the positive button with these arguments.
        assertTrue(ExternalUrlWarningDialog.onDialogButtonClicked(dialog, DialogInterface.BUTTON_POSITIVE, buttonArguments))
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // Unlike the message, the browser intent carries the full URL, query included.
        assertEquals(url, intent.dataString)
    }
}
