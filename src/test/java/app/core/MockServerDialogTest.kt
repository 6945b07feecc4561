/*
 * Shows MockServerDialog with a message argument in a FlowScreenHost activity, reads its header,
 * clicks its back button and looks up the fragment by tag. The activity is destroyed before the
 * assertions, so both values are captured first.
 */
package app.core

import android.app.Dialog
import app.selnonia.FlowScreenHost
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The self-scan payment dialog shows the message it is given; its back-to-the-app button closes it. */
@RunWith(RobolectricTestRunner::class)
class MockServerDialogTest {

    @Test
    fun theBackButtonClosesTheDialog() {
        val controller = Robolectric.buildActivity(FlowScreenHost::class.java).setup()
        val manager = controller.get().supportFragmentManager
        val dialog = MockServerDialog().apply { arguments = android.os.Bundle().apply { putString("message", "Pay at the checkout") } }
        dialog.show(manager, "payment")
        // Commits the show transaction; idling the looper then lets the dialog be created.
        manager.executePendingTransactions()
        ShadowLooper.idleMainLooper()
        val shown: Dialog = dialog.requireDialog()
        val header = shown.findViewById<android.widget.TextView>(R.id.header).text.toString()

        shown.findViewById<android.view.View>(R.id.back_to_appie).performClick()
        ShadowLooper.idleMainLooper()
        // A null result means the click dismissed the dialog fragment.
        val open = manager.findFragmentByTag("payment")
        controller.pause().stop().destroy()

        assertEquals("Pay at the checkout", header)
        assertNull(open)
    }
}
