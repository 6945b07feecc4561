/*
 * Adapts one target object to three callback interfaces, casting it to whatever type the called
 * method needs, so a target of the wrong type throws ClassCastException at call time. Window
 * insets go only to the target's first child. Fragment results are routed by targetId. The third
 * callback passes the target and container to FirebaseMessagingRegistrar.a.
 */
package app.helpers

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.fragment.app.FragmentResultListener
import app.gifting.optin.NavigateEvent
import app.gifting.optin.StampsTransferDialog
import app.hilt5.ValidationCallbacks
import com.google.firebase.messaging.FirebaseMessagingRegistrar

class DelegatingCallback(private val target: Any, private val targetId: Int) :
    OnApplyWindowInsetsListener, FragmentResultListener, wc.f_2 {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // take(1) limits dispatch to the first child. An empty ViewGroup gets nothing, and in
        // either case the insets are returned unchanged.
        for (child in (target as ViewGroup).children.take(1)) {
            ViewCompat.dispatchApplyWindowInsets(child, insets)
        }
        return insets
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // Only targetId 1 reaches the retry callback; every other value treats the target as the
        // stamps transfer dialog.
        when (targetId) {
            1 -> {
                (target as ValidationCallbacks).onRetry()
            }
            else -> {
                with((target as StampsTransferDialog).viewModel) {
                    // Bundle.getBoolean yields false for a missing key, so an absent flag also
                    // sends the close event.
                    val result = result.getBoolean("OPT_IN_SUCCESSFUL")
                    if (!result) {
                        when (result) {
                            false -> {
                                eventChannel.m(NavigateEvent.Close)
                            }
                            true -> {}
                        }
                    }
                }
            }
        }
    }

    override fun c(container: wc.w_2): Any {
        return FirebaseMessagingRegistrar.a(target as wc.v_2, container)
    }
}
