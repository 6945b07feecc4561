/*
 * Serves as the body of a DisposableEffect. When the effect starts, it attaches a
 * LifecycleResultObserver to lifecycleOwner and returns a LifecycleDisposable built from that
 * owner and observer.
 */
package weekmenu2

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.ui.hilt2.WeekMenuViewModel

class WeekMenuResultObserverEffect(
    private val delegate: WeekMenuViewModel,
    private val fragmentManager: FragmentManager,
    private val lifecycleOwner: LifecycleOwner
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val lifecycleObserver = LifecycleResultObserver(
            fragmentManager = fragmentManager,
            delegate = delegate,
            lifecycleOwner = lifecycleOwner
        )
        // If the owner is already started, adding the observer delivers ON_START at once, so the
        // listeners register immediately.
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        return LifecycleDisposable(lifecycleOwner, lifecycleObserver)
    }
}
