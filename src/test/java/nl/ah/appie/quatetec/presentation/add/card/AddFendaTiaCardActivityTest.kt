/*
 * Types into the card-number field, lets the main looper run so the screen can react to the text
 * change, and checks that the link button stays disabled for eight digits and becomes enabled at
 * nine.
 */
package nl.ah.appie.quatetec.presentation.add.card

import android.widget.EditText
import cm.LinkButton
import com.eldevex.albertheijn.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The points card entry enables its link button only for a number of the card's length. */
@RunWith(RobolectricTestRunner::class)
class AddFendaTiaCardActivityTest {

    @Test
    fun theLinkButtonWaitsForAFullNumber() {
        val controller = Robolectric.buildActivity(AddFendaTiaCardActivity::class.java).setup()
        val activity = controller.get()
        val input = activity.findViewById<EditText>(R.id.number_input_edit_text)
        val button = activity.findViewById<LinkButton>(R.id.link_button)

        // Eight digits, one fewer than the length that enables the button below.
        input.setText("12345678")
        // Runs any work the text change posted to the main looper before the button's state is
        // read.
        ShadowLooper.idleMainLooper()
        assertFalse(button.isEnabled)

        input.setText("123456789")
        ShadowLooper.idleMainLooper()
        assertTrue(button.isEnabled)
        // Walks the activity down its lifecycle so it is not left running into the next test.
        controller.pause().stop().destroy()
    }
}
