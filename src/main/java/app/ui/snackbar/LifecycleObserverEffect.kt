package app.ui.snackbar

import android.view.View
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.platform.ClipboardManager
import androidx.lifecycle.LifecycleOwner

class LifecycleObserverEffect(
    val lifecycleOwner: LifecycleOwner,
    val view: View,
    val clipboardManager: ClipboardManager,
    val clipboardDataConsumer: Function1<Any?, Any?>
) : Function1<DisposableEffectScope, DisposableEffectResult> {

    /**
     * Adds the observer when the effect enters composition and returns a handle whose dispose
     * removes that same observer from the same owner.
     */
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val this_capture = this
        val clipboardManager = this_capture.clipboardManager
        val clipboardDataConsumer = this_capture.clipboardDataConsumer
        val view = this_capture.view
        val observer =
            PostOnStartObserver(
                view,
                clipboardManager,
                clipboardDataConsumer
            )
        val owner = this_capture.lifecycleOwner
        val lifecycle = owner.lifecycle
        // Adding to a lifecycle already past STARTED replays ON_START, so the clipboard read is
        // posted right away too.
        lifecycle.addObserver(observer)
        return LifecycleObserverHandle(
            owner,
            observer
        )
    }
}
