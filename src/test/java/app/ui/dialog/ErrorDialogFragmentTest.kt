/*
 * Shows the error dialog through its helper and reads back the title and message it renders. The
 * test checks that a connection failure gets its own texts and any other request error gets the
 * generic pair. Each check opens the dialog on a fresh host activity, so exactly one fragment is
 * present when it is read.
 */
package app.ui.dialog

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.eldevex.albertheijn.R
import nl.ah.appie.framework.network.error.ConnectionException
import nl.ah.appie.framework.network.error.RequestException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ErrorDialogFragmentTest {
    /**
     * The host activity exists only to give the dialog fragment an AppCompat activity and theme.
     */
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            // The theme is set before super.onCreate so that the window and AppCompat dialogs are
            // built with an AppCompat theme.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat)
            super.onCreate(savedInstanceState)
        }
    }

    private fun shownTexts(exception: RequestException): Pair<String, String> {
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        // Showing the dialog goes through a fragment transaction, so nothing is attached until the
        // main looper runs.
        ErrorDialogFragment.DialogHelper.showErrorDialog(activity, exception)
        ShadowLooper.idleMainLooper()
        // single() fails if the helper added no fragment or more than one. requireDialog() needs
        // the fragment to have created its dialog, which the idle above ensures.
        val dialog = (activity.supportFragmentManager.fragments.single() as ErrorDialogFragment).requireDialog() as AlertDialog
        return dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString() to
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
    }

    @Test
    fun connectionFailuresGetTheirOwnWordingOtherErrorsTheGenericOne() {
        // This activity is only built, not set up; it serves just to resolve the expected string
        // resources.
        val activity = Robolectric.buildActivity(Host::class.java).get()
        assertEquals(activity.getString(R.string.dialog_error_connection_title) to activity.getString(R.string.dialog_error_connection_message), shownTexts(ConnectionException()))
        // A status text of "500" stands for any non-connection failure here; it must map to the
        // unspecific title and message.
        assertEquals(activity.getString(R.string.dialog_error_unspecific_title) to activity.getString(R.string.dialog_error_unspecific_message), shownTexts(RequestException("500")))
    }
}
