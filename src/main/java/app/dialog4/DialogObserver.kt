/*
 * Shows a dialog fragment once a lifecycle it observes reaches resume: callers set activity and
 * dialogFragment, then add the observer, and onResume shows the dialog and unregisters from the
 * activity's lifecycle.
 */
package app.dialog4

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.delegates.WeakReferenceDelegate

class DialogObserver : DefaultLifecycleObserver {

    private val activityDelegate = WeakReferenceDelegate<FragmentActivity>()
    var activity by activityDelegate

    private val dialogDelegate = WeakReferenceDelegate<DialogFragment>()
    var dialogFragment by dialogDelegate

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        // Both fields are weak references; if either is unset or collected, nothing happens.
        val activity = this.activity ?: return
        val dialogFragment = this.dialogFragment ?: return

        dialogFragment.show(activity.supportFragmentManager, null)
        activity.lifecycle.removeObserver(this)
    }

    override fun onStop(owner: LifecycleOwner) {
    }

}
