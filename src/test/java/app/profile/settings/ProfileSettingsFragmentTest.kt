package app.profile.settings

import android.os.Looper
import android.view.View
import app.lifecycle.observer.trigger
import app.selnonia.FlowScreenHost
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The profile settings screen, as the settings screen opens it, for a member with no e-mail address. */
@RunWith(RobolectricTestRunner::class)
class ProfileSettingsFragmentTest {

    private fun open(): ProfileSettingsFragment {
        val activity = Robolectric.buildActivity(FlowScreenHost::class.java).setup().get()
        val fragment = ProfileSettingsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    @Test
    fun withoutAnEmailTheInfoLineIsHidden() {
        val fragment = open()

        assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.layout_binder_view_4).visibility)
    }

    @Test
    fun aRemovedAccountIsConfirmed() {
        val fragment = open()

        fragment.viewModel.accountRemovedEvents.trigger()
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull(fragment.childFragmentManager.findFragmentByTag("fragment-remove-account-confirmation"))
    }
}
