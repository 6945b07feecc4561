/*
 * Drives SnackbarMessageHandler against a real activity view hierarchy. The handler accepts an
 * InformationalMessage and shows a snackbar under the given root. The snackbar's text view shows
 * the message body in the app_background colour.
 */
package app.message.handlers

import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import messages.InformationalMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An informational message shows as a snackbar with its body, in the app's snackbar colours. */
@RunWith(RobolectricTestRunner::class)
class SnackbarMessageHandlerTest {

    @Test
    fun anInformationalMessageShowsItsBodyInAStyledSnackbar() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        val activity = controller.get()
        // The theme is set before setup so that the activity is created with a MaterialComponents
        // theme, which the Material snackbar layout expects.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        controller.setup()
        val root = FrameLayout(activity)
        activity.setContentView(root)
        val handler = SnackbarMessageHandler(root)
        val message = InformationalMessage("Saved to your list", "List")

        assertTrue(handler.canHandle(message))
        handler.handle(message)
        // The snackbar is shown through the main looper, so the looper is idled before its view is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle()

        val text = activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        assertEquals("Saved to your list", text.text.toString())
        // The text colour comes from the app's own resources, so a change to that colour changes
        // what this assertion expects.
        assertEquals(activity.getColor(com.eldevex.albertheijn.R.color.app_background), text.currentTextColor)
    }
}
