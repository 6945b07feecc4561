/*
 * Adapts a no-argument callback to FragmentResultListener, ignoring the request key and the result
 * bundle.
 */
package app.dialog3

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

class ResultCallbackAdapter(
    private val callback: () -> Unit,
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        callback()
    }
}
