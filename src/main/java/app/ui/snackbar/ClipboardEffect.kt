package app.ui.snackbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView

object ClipboardEffect {

    @Composable
    fun ClipboardConsumerContent(clipboardDataConsumer: Function1<Any?, Any?>) {
        val view = LocalView.current
        val lifecycleOwner = LocalLifecycleOwner.current
        val localClipboardManager = LocalClipboardManager.current
        val effect = LifecycleObserverEffect(
            lifecycleOwner,
            view,
            localClipboardManager,
            clipboardDataConsumer
        )
        // Keyed on all four inputs: a new lambda instance for the consumer creates a new effect
        // and re-registers the observer.
        val remembered = remember(lifecycleOwner,
            view,
            localClipboardManager,
            clipboardDataConsumer
        ) { effect }
        // Restarts when the owner or the remembered effect changes, disposing the old observer
        // before adding the new one.
        DisposableEffect(lifecycleOwner, remembered)
    }
}
