package app.settings.ui

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.fragment.insets.FragmentInsetsListener
import app.terms.AboutFragment
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The settings screen, as FragmentFactory.createSettingsFragment() makes it, for a member who is not signed in. */
@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {

    class Host : AppCompatActivity(), GeneratedComponentManager<Any>, FragmentInsetsListener {
        val added = mutableListOf<Fragment>()
        override fun generatedComponent(): Any = (application as GeneratedComponentManager<*>).generatedComponent()!!
        override fun onChildFragmentAdded(fragment: Fragment) { added += fragment }
    }

    private fun open(): Pair<Host, SettingsFragment> {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val fragment = SettingsFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return host to fragment
    }

    @Test
    fun signedOutTheAccountRowsAreHiddenAndTheRegionShowsItsFlag() {
        val (_, fragment) = open()

        assertEquals(View.GONE, fragment.binding.settingsManageProfileButton.visibility)
        assertEquals(View.GONE, fragment.binding.settingsLogoutButton.visibility)
        assertEquals(View.GONE, fragment.binding.settingsNotificationsButton.visibility)
        assertNotNull(fragment.binding.settingsRegionButton.compoundDrawables[2])
    }

    @Test
    fun aboutOpensTheAboutScreenOnTheHost() {
        val (host, fragment) = open()

        fragment.binding.settingsAboutButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(host.added.single() is AboutFragment)
    }
}
