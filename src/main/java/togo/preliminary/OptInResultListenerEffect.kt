/*
 * Effect body for a Compose DisposableEffect that registers a listener forwarding opt-in results
 * to the activity and returns OptInResultDisposable to clear that key on disposal.
 */
package togo.preliminary

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.LifecycleOwner
import nl.ah.appie.togo.presentation.ToGoPreliminaryChecksActivity

class OptInResultListenerEffect(
    private val activity: ToGoPreliminaryChecksActivity,
    private val lifecycleOwner: LifecycleOwner,
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val fragmentResultListener = FragmentResultListener { requestKey, result ->
            activity.onOptInResult(requestKey, result)
        }

        // Bound to lifecycleOwner, so results are delivered only while it is started; a new
        // listener for this key replaces the old one.
        activity.supportFragmentManager.setFragmentResultListener(
            "OPT_IN_RESULT_KEY",
            lifecycleOwner,
            fragmentResultListener,
        )

        return OptInResultDisposable(activity)
    }
}
