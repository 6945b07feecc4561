/*
 * Shows a NotificationSnackbar built by its factory inside a Robolectric activity's content view
 * and finds its message and action by their text. Clicking the action must run the callback once
 * and leave the bar neither shown nor queued. Host exists only to give the activity a Material
 * Components theme.
 */
package app.ui.animation

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class NotificationSnackbarTest {
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            // The theme is set before super.onCreate so it is already in place when the activity's
            // views are made.
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
            super.onCreate(savedInstanceState)
        }
    }

    /**
     * findViewsWithText collects every descendant showing the text, and single() fails the test if
     * there are none or several.
     */
    private fun View.withText(text: String): View =
        ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.single()

    @Test
    fun barShowsItsMessageAndTheActionCallsBackThenDismisses() {
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        val content = activity.findViewById<FrameLayout>(android.R.id.content)
        var clicks = 0
        // Built on the activity's content frame with the message "Saved" and the action label
        // "Undo" with its callback. The isShownOrQueued check after idling shows that the bar is
        // already on its way to the screen.
        val bar = NotificationSnackbar.factory.build(
            content, "Saved", null, R.color.system_stateNegative, "Undo", { clicks++ }, 5000, R.color.system_neutralTextLight,
        )
        // Idling lets queued show work run before the check.
        ShadowLooper.idleMainLooper()
        assertTrue(bar.isShownOrQueued)
        bar.view.withText("Saved")

        bar.view.withText("Undo").performClick()
        // The dismissal that follows the action also happens only once the looper is idled.
        ShadowLooper.idleMainLooper()
        assertEquals(1, clicks)
        assertFalse(bar.isShownOrQueued)
    }
}
