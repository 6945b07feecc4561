/*
 * Tests the builder path of the styled dialog. A Builder on the activity collects the button text
 * and callback, and show places the dialog in the host fragment's child fragment manager under the
 * given tag, where each test finds it. One test counts primary-button callbacks and checks the
 * dialog closes. The other turns off cancelling and checks that Back leaves the dialog open.
 */
package app.dialog3

import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The styled dialog's builder: it shows the dialog on a fragment, and the primary button calls its callback once. */
@RunWith(RobolectricTestRunner::class)
class StyledDialogFragmentTest {
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat)
            super.onCreate(savedInstanceState)
        }
    }

    @Test
    fun primaryButtonCallsBackAndCloses() {
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        val host = Fragment()
        // commitNow attaches the host at once, so its childFragmentManager is usable when show
        // adds the dialog to it.
        activity.supportFragmentManager.beginTransaction().add(host, "host").commitNow()
        // A counter instead of a flag, so a second callback on one click would fail the equals-1
        // check.
        var confirmed = 0
        StyledDialogFragment.Builder(activity).apply { setPositiveButton(android.R.string.ok) { confirmed++ } }.show(host, "confirm")
        ShadowLooper.idleMainLooper()

        val dialog = (host.childFragmentManager.findFragmentByTag("confirm") as DialogFragment).requireDialog()
        val button = dialog.findViewById<Button>(R.id.positive_button)
        // The builder got a string resource id, and the button shows it resolved through the
        // activity.
        assertEquals(activity.getString(android.R.string.ok), button.text.toString())
        button.performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(1, confirmed)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun aDialogThatCannotBeCancelledStaysOpenOnBack() {
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        val host = Fragment()
        activity.supportFragmentManager.beginTransaction().add(host, "host").commitNow()
        StyledDialogFragment.Builder(activity).apply { setCancelable(false); setPositiveButton(android.R.string.ok) {} }.show(host, "confirm")
        ShadowLooper.idleMainLooper()

        val dialog = (host.childFragmentManager.findFragmentByTag("confirm") as DialogFragment).requireDialog()
        // Dialog.onBackPressed cancels only a cancelable dialog, so after setCancelable(false) the
        // dialog stays showing.
        dialog.onBackPressed()
        ShadowLooper.idleMainLooper()

        assertTrue(dialog.isShowing)
    }
}
