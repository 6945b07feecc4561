/*
 * Shows a bottom sheet on an activity, at once when it is resumed, otherwise on its next resume.
 * showWhenResumed stores both objects weakly and registers this observer; onResume reads them
 * back, shows the sheet and unregisters.
 */
package app.dialog4

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.delegates.WeakReferenceDelegate

class BottomSheetObserver : DefaultLifecycleObserver {

    /**
     * Weak, so waiting here does not keep the activity alive.
     */
    private val activityDelegate = WeakReferenceDelegate<FragmentActivity>()
    private var activity by activityDelegate

    private val bottomDialogDelegate = WeakReferenceDelegate<BottomSheetDialogFragment>()
    private var bottomDialogFragment by bottomDialogDelegate

    fun showWhenResumed(bottomDialogFragment: BottomSheetDialogFragment, activity: FragmentActivity) {
        if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            bottomDialogFragment.show(activity.supportFragmentManager, null)
        } else {
            // Show it once the activity gets resumed.
            this.activity = activity
            // A second call before resume replaces the stored pair.
            this.bottomDialogFragment = bottomDialogFragment
            activity.lifecycle.addObserver(this)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        // If either object was collected while waiting, nothing is shown.
        val activity = this.activity ?: return
        val bottomDialogFragment = this.bottomDialogFragment ?: return

        bottomDialogFragment.show(activity.supportFragmentManager, null)
        // Removing the observer after showing keeps later resumes from showing the sheet again.
        activity.lifecycle.removeObserver(this)
    }

    override fun onStop(owner: LifecycleOwner) {
    }

}
