/*
 * Runs the action on every onResume it receives, and detaches from lifecycleOwner's lifecycle when
 * onDestroy arrives.
 */
package nl.ah.appie.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class PostResumeAlwaysObserver(
    private val action: () -> Unit,
    private val lifecycleOwner: LifecycleOwner
) : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        action.invoke()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        lifecycleOwner.lifecycle.removeObserver(this)
    }
}
