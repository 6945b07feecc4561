/*
 * Sends a screen view event whenever a ScreenViewHost activity or fragment resumes, and re-sends
 * the enclosing host's event when a host fragment is destroyed. It must be registered as activity
 * lifecycle callbacks; onActivityCreated then attaches the same instance as fragment callbacks for
 * each FragmentActivity. Every event is read from the host's ScreenViewProvider and sent through
 * that provider's own tracker.
 */
package app.analytics8

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle

class ScreenTrackingCallbacks : FragmentManager.FragmentLifecycleCallbacks(), Application.ActivityLifecycleCallbacks {
    override fun onFragmentResumed(fm: FragmentManager, fragment: Fragment) {
        if (fragment is ScreenViewHost) {
            trackScreenView(fragment)
        }
    }
    // Tracks the nearest visible host above this fragment, or else the started host activity
    override fun onFragmentDestroyed(fm: FragmentManager, fragment: Fragment) {
        if (fragment is ScreenViewHost) {
            var parent = fragment.parentFragment
            // Parents that are not hosts, or are hidden, are passed over until a visible host or
            // the top is reached.
            while (parent != null && (parent !is ScreenViewHost || !parent.isVisible)) {
                parent = parent.parentFragment
            }
            if (parent == null) {
                // no visible host fragment above, fall back to the activity
                val activity = fragment.activity
                if (activity is ScreenViewHost) {
                    // Requiring STARTED means a host fragment destroyed while its activity is
                    // stopped sends nothing.
                    if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        trackScreenView(activity)
                    }
                }
            } else {
                // The cast is needed because the is-check inside the loop condition does not
                // smart-cast parent after the loop.
                trackScreenView(parent as ScreenViewHost)
            }
        }
    }
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is FragmentActivity) {
            val fragmentLifecycleCallbacks = this
            val fragmentManager = activity.supportFragmentManager
            // Passing true registers for this activity's own fragments and recursively for
            // child fragment managers.
            fragmentManager.registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks, true)
        }
    }
    override fun onActivityStarted(activity: Activity) {
    }
    override fun onActivityResumed(activity: Activity) {
        if (activity is ScreenViewHost) {
            trackScreenView(activity)
        }
    }
    override fun onActivityPaused(activity: Activity) {
    }
    override fun onActivityStopped(activity: Activity) {
    }
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }
    override fun onActivityDestroyed(activity: Activity) {
    }
    companion object {
        /**
         * The fragment and activity paths both use this, reading screenViewEvent once per call.
         */
        private fun trackScreenView(host: ScreenViewHost) {
            val screenViewProvider = host.screenViewProvider
            screenViewProvider.eventTracker.track(screenViewProvider.screenViewEvent)
        }
    }
}
