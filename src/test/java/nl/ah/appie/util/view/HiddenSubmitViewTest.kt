/*
 * Puts HiddenSubmitView in a started activity under an AppCompat theme, sets it to Hidden and taps
 * its link. It then checks that the view moves to Input with the link gone and the submit button
 * disabled. Typing text enables the button, and a tap then hands the typed text to onSubmit once.
 */
package nl.ah.appie.util.view

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HiddenSubmitViewTest {
    @Test
    fun theLinkOpensTheFormWhoseButtonSubmitsTheTypedTextOnlyOnceThereIsText() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = HiddenSubmitView(ContextThemeWrapper(activity, androidx.appcompat.R.style.Theme_AppCompat), null)
        // The view becomes the activity's content and the looper is drained so the view is
        // attached before any click is simulated.
        activity.setContentView(view)
        shadowOf(Looper.getMainLooper()).idle()
        val submitted = mutableListOf<String>()
        view.onSubmit = { submitted += it.toString(); Unit }
        // Hidden is set explicitly so the test starts from the link state whatever the view's
        // default state is.
        view.setState(HiddenSubmitView.SubmitState.Hidden)
        view.binding.hiddenSubmitViewLink.performClick()
        assertEquals(HiddenSubmitView.SubmitState.Input, view.state)
        assertEquals(View.GONE, view.binding.hiddenSubmitViewLink.visibility)
        assertFalse(view.binding.hiddenSubmitViewButton.isEnabled)
        view.binding.hiddenSubmitViewInput.setText("PROMO10")
        // The button follows the input's text as it changes, with no key event needed.
        assertTrue(view.binding.hiddenSubmitViewButton.isEnabled)
        view.binding.hiddenSubmitViewButton.performClick()
        assertEquals(listOf("PROMO10"), submitted)
    }
}
