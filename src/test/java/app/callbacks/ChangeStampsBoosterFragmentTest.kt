/*
 * Opens the booster dialog fragment over a SplashActivity with isBoosterEnabled true, then taps
 * confirm. It reads the DialogResult posted under the fragment's REQUEST_KEY and RESULT_KEY. This
 * covers the path from the confirm button to the fragment result and the dialog's dismissal.
 */
package app.callbacks

import android.view.View
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import com.eldevex.albertheijn.R
import nl.ah.appie.app.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The stamp booster dialog opened over an activity: its view model comes from the fragment's component. */
@RunWith(RobolectricTestRunner::class)
class ChangeStampsBoosterFragmentTest {

    @Test
    fun confirmingAnEnabledBoosterPublishesItsDisablingAndCloses() {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var result: DialogResult? = null
        // The listener unpacks the parcelable DialogResult from the bundle. result stays null
        // until something is posted.
        activity.supportFragmentManager.setFragmentResultListener(ChangeStampsBoosterFragment.REQUEST_KEY, activity) { _, bundle ->
            result = BundleCompat.getParcelable(bundle, ChangeStampsBoosterFragment.RESULT_KEY, DialogResult::class.java)
        }
        val dialog = ChangeStampsBoosterFragment().apply { arguments = bundleOf("isBoosterEnabled" to true) }
        dialog.show(activity.supportFragmentManager, "booster")
        // Idling runs the show transaction, so requireView returns the dialog's inflated view.
        ShadowLooper.idleMainLooper()

        val view = dialog.requireView()
        assertEquals(activity.getString(R.string.purchase_stamp_booster_confirm_disable_title), view.findViewById<TextView>(R.id.title).text.toString())
        view.findViewById<View>(R.id.confirm_button).performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(DialogResult.BoosterChangeApplied(false), result)
        // No fragment under the "booster" tag means the dialog removed itself after posting.
        assertNull(activity.supportFragmentManager.findFragmentByTag("booster"))
    }
}
