/*
 * Shows EditTextDialogFragment with its view data as an argument, then drives its input field and
 * its two ProgressButtons. A save sends the typed text to the host through the fragment result API
 * under a fixed request key and result key. The second test checks that the typed text and the
 * save button's state survive activity recreation.
 */
package app.dialog3

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.eldevex.albertheijn.R
import nl.ah.appie.util.view.ProgressButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EditTextDialogFragmentTest {
    /**
     * Sets the theme inside onCreate, before super, so the instance that recreate builds gets it
     * too; a theme set from outside would only reach the first instance.
     */
    class Host : FragmentActivity() {
        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat)
            super.onCreate(savedInstanceState)
        }
    }

    @Test
    fun saveSendsTheTypedTextToTheHostAndCancelCloses() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        val activity = controller.setup().get()
        val results = mutableListOf<String?>()
        // The listener is tied to the activity's lifecycle and collects each result's string.
        activity.supportFragmentManager.setFragmentResultListener("editTextDialogRequestKey", activity) { _, bundle ->
            results += bundle.getString("editTextDialogResult")
        }
        val dialog = EditTextDialogFragment().apply {
            arguments = bundleOf("edit_text_dialog_view_data_key" to EditTextDialogFragment.DoubleButtonEditTextDialogViewDataParcelable(
                "Nieuwe lijst", null, null, "Naam", "Opslaan", "Annuleren",
            ))
        }
        dialog.show(activity.supportFragmentManager, "edit")
        // Running the looper lets the dialog show and its view be created.
        shadowOf(Looper.getMainLooper()).idle()
        val view = dialog.requireView()
        val save = view.findViewById<ProgressButton>(R.id.secondary_button)
        // The input starts empty, so save is disabled.
        assertFalse(save.isEnabled)
        // The field and the buttons' labels show: the form is laid out wide and its labels have a colour.
        assertTrue(view.findViewById<EditText>(R.id.input).width > 0)
        assertNotEquals(0, save.findViewById<TextView>(R.id.button).currentTextColor)
        // Setting text runs the watcher, which enables save.
        view.findViewById<EditText>(R.id.input).setText("Pasta")
        save.performClick()
        // The result arrives right away on the click, exactly once.
        assertEquals(listOf("Pasta"), results)
        // The primary button cancels; after a looper pass the fragment is removed.
        view.findViewById<ProgressButton>(R.id.primary_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isAdded)
    }

    @Test
    fun typedTextCanStillBeSavedAfterTheScreenIsRecreated() {
        val controller = Robolectric.buildActivity(Host::class.java).setup()
        val dialog = EditTextDialogFragment().apply {
            arguments = bundleOf("edit_text_dialog_view_data_key" to EditTextDialogFragment.DoubleButtonEditTextDialogViewDataParcelable(
                "Nieuwe lijst", null, null, "Naam", "Opslaan", "Annuleren",
            ))
        }
        dialog.show(controller.get().supportFragmentManager, "edit")
        shadowOf(Looper.getMainLooper()).idle()
        dialog.requireView().findViewById<EditText>(R.id.input).setText("Pasta")

        // recreate destroys the activity and builds a new one, and the fragment manager restores
        // the dialog under its tag.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()

        val restored = controller.get().supportFragmentManager.findFragmentByTag("edit") as EditTextDialogFragment
        assertEquals("Pasta", restored.requireView().findViewById<EditText>(R.id.input).text.toString())
        // The save button comes back enabled, matching the restored text rather than the empty
        // start.
        assertTrue(restored.requireView().findViewById<ProgressButton>(R.id.secondary_button).isEnabled)
    }
}
