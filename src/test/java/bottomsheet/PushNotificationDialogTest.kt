/*
 * Shows PushNotificationDialog on a host activity that implements ButtonSheetListener, clicks its
 * button1, and checks the host's primary callback. The host records each sheet passed to
 * onPrimaryAction and ignores the secondary and sheet-event callbacks. The dialog's config goes in
 * through its arguments.
 */
package bottomsheet

import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.eldevex.albertheijn.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The push-notification sheet: its primary button reaches the activity's listener. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationDialogTest {
    /**
     * Records the sheets that reach the primary callback, in order.
     */
    class Host : AppCompatActivity(), ButtonSheetListener {
        val primary = mutableListOf<BottomSheetDialogFragment>()

        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            // The theme is set before super.onCreate, so it is in place when the activity and the
            // sheet inflate their views.
            setTheme(R.style.Theme_Appie)
            super.onCreate(savedInstanceState)
        }

        override fun onPrimaryAction(dialog: BottomSheetDialogFragment) {
            primary += dialog
        }

        override fun onSecondaryAction(dialog: BottomSheetDialogFragment) = Unit

        override fun onSheetEvent(dialog: BottomSheetDialogFragment) = Unit
    }

    @Test
    fun primaryButtonReachesTheActivity() {
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        // One string fills several slots; only the click path is checked here.
        val config = DialogTextRes(R.string.loading_screen_text, R.string.action_retry, R.string.action_retry, R.string.action_retry)
        val sheet = PushNotificationDialog().apply { arguments = bundleOf("bottomsheet_config" to config) }
        sheet.show(activity.supportFragmentManager, "push")
        // show commits its fragment transaction through the main looper; idling runs it, so
        // requireView has a view to return.
        ShadowLooper.idleMainLooper()

        val view = sheet.requireView()
        view.findViewById<Button>(R.id.button1).performClick()

        // Exactly one primary action arrived, carrying this sheet.
        assertEquals(listOf(sheet), activity.primary)
    }
}
