/*
 * Supplies empty bodies for every activity lifecycle callback, so a subclass overrides only
 * created, started or destroyed; the resumed, paused, stopped and save-state callbacks are final
 * and always do nothing.
 */
package app.helpers

import android.app.Activity
import android.app.Application
import android.os.Bundle

open class ActivityLifecycleAdapter: Application.ActivityLifecycleCallbacks {
    open override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { }
    override fun onActivityStarted(activity: Activity) { }
    final override fun onActivityResumed(activity: Activity) { }
    final override fun onActivityPaused(activity: Activity) { }
    final override fun onActivityStopped(activity: Activity) { }
    final override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) { }
    override fun onActivityDestroyed(activity: Activity) { }
}
