/*
 * Checks the dialogs ConflictMessageHandler shows for two order-mode messages in a bare AppCompat
 * host. The left-order-mode dialog has a styled title and cannot be cancelled. The switched-order
 * dialog shows its message and closes on OK. Each test idles the main looper after handle(), so
 * the posted fragment transaction completes before the dialog is read.
 */
package dialog

import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.eldevex.albertheijn.R
import messaging.MessageBoard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ConflictMessageHandlerTest {
    /**
     * A minimal AppCompat host activity for the dialogs.
     */
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            // Set before super.onCreate, because AppCompatActivity needs an AppCompat theme when
            // it creates its views.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat)
            super.onCreate(savedInstanceState)
        }
    }

    @Test
    fun leftOrderModeMessageShowsItsBlockingDialogWithTheStyledTitle() {
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        // A fresh MessageBoard is passed in; only the dialog shown for the message is checked.
        ConflictMessageHandler(activity, MessageBoard()).handle(LeftOrderModeMessage())
        // Runs the queued fragment transaction so the dialog fragment is added.
        ShadowLooper.idleMainLooper()

        // single() fails if the handler added no fragment or more than one.
        val fragment = activity.supportFragmentManager.fragments.single() as LeftOrderModeDialog
        val dialog = fragment.requireDialog() as AlertDialog
        // The title is read from AppCompat's alertTitle view and must be a Spanned.
        val title = dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text as Spanned
        assertEquals(activity.getString(R.string.title_synced_order_on_removal), title.toString())
        // Exactly one AbsoluteSizeSpan is expected over the title text.
        assertEquals(1, title.getSpans(0, title.length, AbsoluteSizeSpan::class.java).size)
        // Not cancelable, so back or an outside touch cannot close it.
        assertFalse(fragment.isCancelable)
    }

    @Test
    fun switchedOrderMessageShowsItsDialogThatOkCloses() {
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        ConflictMessageHandler(activity, MessageBoard()).handle(SwitchedOrderMessage())
        ShadowLooper.idleMainLooper()

        val dialog = (activity.supportFragmentManager.fragments.single() as SwitchedOrderDialog).requireDialog() as AlertDialog
        // The dialog's body is read from the platform message view.
        assertEquals(activity.getString(R.string.synced_order_change), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Pressing OK dismisses the dialog.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        // After the looper runs the dismissal, no fragment remains.
        assertTrue(activity.supportFragmentManager.fragments.isEmpty())
    }
}
