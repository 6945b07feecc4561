/*
 * Shows the warning dialog for one Product2 offer in a bare FragmentActivity and reads what it
 * posts under the "QuateVelWarningDialogFragmentResult" result key. Confirming must post the offer
 * and the checkbox state, then dismiss. The secondary button must dismiss and post nothing.
 */
package app.caldalin

import android.os.Bundle
import android.os.Looper
import android.widget.Button
import android.widget.CheckBox
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.checkout7.Product2
import bonus6.BonusOffer
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class QuateVelWarningDialogFragmentTest {
    /**
     * The result is read back with BonusOffer as the class, and the test expects this Product2 to
     * come back equal under that class.
     */
    private val offer = Product2(webshopId = 7L, title = "Kaas")
    private var result: Bundle? = null

    private fun show(): QuateVelWarningDialogFragment {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The theme is set before setup creates the activity, so the dialog's views inflate under
        // a Material Components theme.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val activity = controller.setup().get()
        // The listener uses the activity as its lifecycle owner and stores the last bundle in
        // result. result stays null if nothing is posted.
        activity.supportFragmentManager.setFragmentResultListener("QuateVelWarningDialogFragmentResult", activity) { _, bundle -> result = bundle }
        val dialog = QuateVelWarningDialogFragment().apply { arguments = bundleOf("offer" to offer) }
        dialog.show(activity.supportFragmentManager, "warning")
        // Idling the main looper runs the pending show transaction, so requireDialog finds a built
        // dialog.
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    @Test
    fun confirmingHandsBackTheOfferAndTheDoNotShowAgainChoice() {
        val dialog = show()
        val shown = dialog.requireDialog()
        // The dialog gives the checkbox and the confirm button their fixed ids once bound.
        shown.findViewById<CheckBox>(R.id.quate_vel_warning_dialog_fragment_view_2).isChecked = true
        shown.findViewById<Button>(R.id.quate_vel_warning_dialog_fragment_view).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val bundle = result!!
        assertEquals(offer, BundleCompat.getParcelable(bundle, "offer", BonusOffer::class.java))
        assertTrue(bundle.getBoolean("doNotShowAgain"))
        // isAdded is false after idling, which shows the dialog dismissed itself after posting its
        // result.
        assertFalse(dialog.isAdded)
    }

    @Test
    fun theSecondaryButtonClosesWithoutAResult() {
        val dialog = show()
        dialog.requireDialog().findViewById<Button>(R.id.buttonActionSecondary).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(result)
        assertFalse(dialog.isAdded)
    }
}
