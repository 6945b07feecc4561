/*
 * Dispatches a click to one of three targets chosen by type: 0 finishes a BelbetorScannerActivity,
 * 1 resets a WebViewFragment's form state to the default event, and any other value asks a
 * ControlsView's listener to open its URL. Every branch wraps its work between
 * Callback.onClick_ENTER and onClick_EXIT, and it also calls EXIT before rethrowing a throwable.
 */
package app.bratetix

import android.view.View
import app.event.EventType
import com.dynatrace.android.callback.Callback
import nl.ah.appie.app.belbetor.scanner.BelbetorScannerActivity
import app.player.ui.ControlsView
import app.dialog.viewmodel.WebViewViewModel
import feedback.webview.WebViewFragment

class ActionClickListener(
    val target: Any,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // The cast throws ClassCastException if target does not match type, and this
                // happens before ENTER is called.
                val it = target as BelbetorScannerActivity
                Callback.onClick_ENTER(v)
                try {
                    it.finish()
                    Callback.onClick_EXIT()
                } catch (e: Throwable) {
                    Callback.onClick_EXIT()
                    throw e
                }
            }
            1 -> {
                val it = target as WebViewFragment
                Callback.onClick_ENTER(v)
                try {
                    it.viewModel.setWebViewFormState(WebViewViewModel.FormEvent.DefaultEvent)
                    Callback.onClick_EXIT()
                } catch (e: Throwable) {
                    Callback.onClick_EXIT()
                    throw e
                }
            }
            else -> {
                val it = target as ControlsView
                Callback.onClick_ENTER(v)
                try {
                    val urlValue = it.url
                    // A null or empty URL sends no event, and a null listener drops the event too.
                    if (!(urlValue == null || urlValue.length == 0)) {
                        it.listener?.onEvent(EventType.requestOpenUrl, mapOf("url" to it.url))
                    }
                    Callback.onClick_EXIT()
                } catch (e: Throwable) {
                    Callback.onClick_EXIT()
                    throw e
                }
            }
        }
    }
}
