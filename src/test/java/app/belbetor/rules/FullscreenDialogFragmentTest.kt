/*
 * Calls DialogWindowShowListener.onShow directly on a plain Dialog inside a Robolectric activity,
 * without ever showing it. It checks the two effects in turn: FLAG_NOT_FOCUSABLE is cleared from
 * the window, and the fragment's onDialogShown gets the very same dialog.
 */
package app.belbetor.rules

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.view.WindowManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The full-screen dialog's show listener gives the window its focus back and then tells the fragment. */
@RunWith(RobolectricTestRunner::class)
class FullscreenDialogFragmentTest {

    @Test
    fun showingTheDialogMakesItsWindowFocusableAndReachesTheFragment() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val dialog = Dialog(activity)
        val window = dialog.window!!
        // The flag is set first so that its removal by the listener can be seen.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        var shown: DialogInterface? = null
        val fragment = object : FullscreenDialogFragment() {
            override fun onDialogShown(dialog: DialogInterface) { shown = dialog }
        }
        DialogWindowShowListener(window, fragment).onShow(dialog)
        // Masking with the flag gives 0 only if the listener cleared it.
        assertEquals(0, window.attributes.flags and WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        assertSame(dialog, shown)
    }
}
