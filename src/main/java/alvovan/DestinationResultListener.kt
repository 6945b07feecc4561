/*
 * Ignores key and bundle: when the view model is in preview, clears that flag first, so
 * startObserving runs once per preview.
 */
package alvovan

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

class DestinationResultListener(private val fragment: AlvoVanFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        fragment.viewModel.apply {
            if (isPreview) {
                isPreview = false
                startObserving()
            }
        }
    }
}
