/*
 * Acts as a no-argument callback that closes the hosting activity when invoked.
 */
package orderoverview

import androidx.fragment.app.FragmentActivity

/**
 * Finishes the fragment activity.
 */
internal class ActivityFinishHandler(
    private val activity: FragmentActivity,
) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
