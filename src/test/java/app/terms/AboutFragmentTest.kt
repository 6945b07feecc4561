/*
 * Hosts AboutFragment in FlowScreenHost, adds it to the content view at once, and reads two views
 * by their generated ids. The version text must match the formatted version string, and the stamps
 * row's visibility must follow the region feature flag read from the fragment's own repository.
 */
package app.terms

import android.os.Looper
import android.view.View
import app.region.FeatureFlag
import app.selnonia.FlowScreenHost
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The about screen, as FragmentFactory.about() makes it: the app's version and the region's rows. */
@RunWith(RobolectricTestRunner::class)
class AboutFragmentTest {

    @Test
    fun theScreenShowsTheVersionAndTheStampsRowFollowsTheRegion() {
        val activity = Robolectric.buildActivity(FlowScreenHost::class.java).setup().get()
        val fragment = AboutFragment()
        // commitNow adds the fragment synchronously, so requireView works once the looper has
        // idled.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Idling runs the work the fragment posted to the main looper before its views are read.
        shadowOf(Looper.getMainLooper()).idle()

        val version = fragment.requireView().findViewById<android.widget.TextView>(R.id.view_binding_factory_about_missing_view_10)
        val stamps = fragment.requireView().findViewById<View>(R.id.view_binding_factory_about_missing_view_3)
        assertEquals(activity.getString(R.string.about_fragment_version_number_text, fragment.versionName), version.text.toString())
        // The expected visibility comes from the same repository the fragment uses, so the test
        // holds in either region: VISIBLE when the flag is on, GONE when it is off.
        val stampsEnabled = fragment.regionFeatureRepository.isFeatureEnabled(FeatureFlag.PURCHASE_STAMPS)
        assertEquals(if (stampsEnabled) View.VISIBLE else View.GONE, stamps.visibility)
    }
}
