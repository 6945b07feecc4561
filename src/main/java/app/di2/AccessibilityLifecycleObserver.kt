package app.di2

import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.context.ContextHolder
import androidx.appcompat.app.AppCompatActivity
/**
 * Listens to the accessibility state of [activity] while it is alive and
 * unregisters the listener when the activity is destroyed.
 */
class AccessibilityLifecycleObserver(
    private val activity: AppCompatActivity,
    private val isTouchExplorationEnabledState: ContextHolder
) : DefaultLifecycleObserver {

    private var accessibilityListener: AccessibilityStateListener? = null

    init {
        // Registering here ties the listener's removal to this activity's onDestroy.
        activity.lifecycle.addObserver(this)

        val onStateChanged = { enabled: Boolean -> isTouchExplorationEnabledState.value = enabled }
        // A null manager skips registration, but the listener is still kept and later removal is
        // tried with a null manager too.
        val manager = activity.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
        val listener = AccessibilityStateListener(onStateChanged, manager)
        manager?.addAccessibilityStateChangeListener(listener)
        // Kept so onDestroy can remove the same listener instance.
        accessibilityListener = listener
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    /**
     * Removes the listener once and clears it, so a repeat call does nothing but drop the
     * observer.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        accessibilityListener?.let {
            val manager = activity.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
            manager?.removeAccessibilityStateChangeListener(it)
            accessibilityListener = null
        }
        // Drops this observer so the lifecycle no longer holds it after destruction.
        activity.lifecycle.removeObserver(this)
    }
}
