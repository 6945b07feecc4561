package alvovan

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

class DestinationResultListener(private val owner: AlvoVanFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        owner.viewModel.value.apply {
            // Only the first result received in preview mode starts observing. Later results
            // change nothing.
            if (isPreview) {
                isPreview = false
                startObserving()
            }
        }
    }
}
