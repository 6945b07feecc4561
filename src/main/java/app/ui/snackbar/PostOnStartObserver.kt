package app.ui.snackbar

import android.view.View
import androidx.compose.ui.platform.ClipboardManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class PostOnStartObserver(
    val view: View,
    val clipboardManager: ClipboardManager,
    val clipboardDataConsumer: Function1<Any?, Any?>
) :
    LifecycleEventObserver {

    /**
     * Runs on every ON_START, so the consumer is called again each time the owner returns to the
     * foreground.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START) {
            // Posting defers the read to the view's message queue instead of running it inside the
            // lifecycle callback.
            view.post(
                StringCallbackRunnable(
                    clipboardManager,
                    clipboardDataConsumer
                )
            )
        }
    }
}
