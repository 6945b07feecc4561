/*
 * Hosts NoticeDialogFragment in a plain FragmentActivity under Robolectric and steers its paused
 * main looper by hand, so the dialog's three-second timer only runs when the test moves virtual
 * time forward.
 */
package app.dialog2

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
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
import java.time.Duration

/** The notice dialog: it shows its notice and closes itself after three seconds, running its dismiss action once. */
@RunWith(RobolectricTestRunner::class)
class NoticeDialogFragmentTest {
    @Test
    fun showsTheNoticeAndClosesItselfAfterThreeSeconds() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The theme is set before setup because the fragment's dialog is an AppCompat AlertDialog,
        // which needs an AppCompat theme on its host.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val host = controller.setup().get()
        var dismissed = 0
        val fragment = NoticeDialogFragment().apply {
            arguments = bundleOf("notice" to "Added to your list")
            // Counts calls, so the tests can tell one run from two.
            dismissAction = { dismissed++ }
        }
        fragment.show(host.supportFragmentManager, "notice")
        // executePendingTransactions adds the fragment now, and the looper pass runs what showing
        // the dialog posts.
        host.supportFragmentManager.executePendingTransactions()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = fragment.dialog as AlertDialog
        // The notice argument appears in the dialog's text_label view.
        assertEquals("Added to your list", dialog.findViewById<TextView>(R.id.text_label)!!.text.toString())

        // Moving three seconds of virtual time forward lets the timer close the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        assertFalse(dialog.isShowing)
        assertEquals(1, dismissed)
    }

    @Test
    fun closingTheNoticeRunsItsDismissActionAtOnceAndOnlyOnce() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val host = controller.setup().get()
        var dismissed = 0
        val fragment = NoticeDialogFragment().apply {
            arguments = bundleOf("notice" to "Added to your list")
            dismissAction = { dismissed++ }
        }
        fragment.show(host.supportFragmentManager, "notice")
        host.supportFragmentManager.executePendingTransactions()
        shadowOf(Looper.getMainLooper()).idle()

        // Cancelling the dialog by hand before three seconds pass runs the dismiss action at once.
        fragment.requireDialog().cancel()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, dismissed)

        // The timer's later run does not call it a second time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(1, dismissed)
    }
}
