/*
 * Shows the styled two-button dialog in a bare AppCompat activity under Robolectric, clicks its
 * primary button, and checks that the activity's fragment manager got exactly one result and that
 * the dialog closed.
 */
package app.dialog3

import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The styled two-button dialog: the primary button sends the result under the dialog's tag and closes it. */
@RunWith(RobolectricTestRunner::class)
class HorizontalButtonsStyledDialogTest {
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            // The AppCompat theme is set before super.onCreate so it is in place when the window
            // is built, because AppCompat dialogs need such a theme to inflate.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat)
            super.onCreate(savedInstanceState)
        }
    }

    @Test
    fun primaryButtonSendsResultAndCloses() {
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        val keys = mutableListOf<String>()
        // The key is the show tag followed by the button suffix: tag "logout" gives
        // "logoutpositive_button_key".
        activity.supportFragmentManager.setFragmentResultListener("logoutpositive_button_key", activity) { key, _ -> keys += key }
        val fragment = HorizontalButtonsStyledDialog().apply {
            arguments = bundleOf("arguments" to HorizontalButtonsStyledDialog.Arguments(title = "Log out?", primaryButtonText = "Yes"))
        }
        fragment.show(activity.supportFragmentManager, "logout")
        // show() commits its transaction asynchronously. Idling the main looper runs it, so
        // requireDialog finds a dialog instead of throwing.
        ShadowLooper.idleMainLooper()

        val dialog = fragment.requireDialog()
        assertEquals("Log out?", dialog.findViewById<TextView>(R.id.title).text.toString())
        dialog.findViewById<Button>(R.id.positive_button).performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(listOf("logoutpositive_button_key"), keys)
        assertFalse(dialog.isShowing)
    }
}
