/*
 * Uses an activity and a fragment that both implement ScreenViewHost. Each has a Provider whose
 * screen view is a NavigationRequest sent to one shared Recorder. The tests run the real
 * application under Robolectric and compare the recorded screen names in order.
 */
package app.analytics8

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.navigation.NavigationRequest
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The application's screen tracking: a host screen sends its screen view as it resumes, and again when a host above it comes back. */
@RunWith(RobolectricTestRunner::class)
class ScreenTrackingCallbacksTest {

    /**
     * Every event is cast to NavigationRequest, so any other event tracked through it throws a
     * ClassCastException.
     */
    class Recorder : EventTracker {
        val screens = mutableListOf<String>()
        override fun track(event: AnalyticsEvent) {
            screens += (event as NavigationRequest).screenName
        }
        override fun trackReferrer(referrer: Uri) {}
    }

    class Provider(name: String, override val eventTracker: EventTracker) : ScreenViewProvider {
        override val screenViewEvent = NavigationRequest(name)
    }

    /**
     * Robolectric creates the activity from its class, so it takes no recorder argument and reads
     * the companion's.
     */
    class HostActivity : FragmentActivity(), ScreenViewHost {
        override val screenViewProvider = Provider("home", recorder)
    }

    class HostFragment : Fragment(), ScreenViewHost {
        override val screenViewProvider = Provider("details", recorder)
    }

    @Test
    fun hostsAreTrackedOnResumeAndTheActivityAgainWhenTheHostFragmentGoes() {
        // The recorder lives in the companion and outlives each test, so it is cleared first.
        recorder.screens.clear()
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        assertEquals(listOf("home"), recorder.screens)

        val fragment = HostFragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "details").commitNow()
        // Removing the fragment makes the activity send its screen view again, giving the third
        // "home".
        activity.supportFragmentManager.beginTransaction().remove(fragment).commitNow()

        assertEquals(listOf("home", "details", "home"), recorder.screens)
    }

    @Test
    fun aHostNestedInAnotherFragmentIsTrackedOnResume() {
        recorder.screens.clear()
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val parent = Fragment()
        activity.supportFragmentManager.beginTransaction().add(parent, "parent").commitNow()
        // The parent is a plain Fragment and no host, so only the nested HostFragment adds
        // "details".
        parent.childFragmentManager.beginTransaction().add(HostFragment(), "details").commitNow()

        assertEquals(listOf("home", "details"), recorder.screens)
    }

    companion object {
        /**
         * Shared by both hosts and both tests; each test clears it before building its activity.
         */
        val recorder = Recorder()
    }
}
