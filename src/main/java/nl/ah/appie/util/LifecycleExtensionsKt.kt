/*
 * Runs an action once the owner is resumed: immediately if it is already RESUMED, otherwise on the
 * next onResume, after which the observer removes itself.
 */
package nl.ah.appie.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

fun LifecycleOwner.doOnResumed(action: () -> Unit) {
    if (lifecycle.currentState == Lifecycle.State.RESUMED) {
        action.invoke()
    } else {
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                action.invoke()
                lifecycle.removeObserver(this)
            }
        })
    }
}
