package app.cards.connected

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

// Forwards any fragment result to the owner's view model; key and payload are ignored.
class CardSettingsResultListener(private val owner: ConnectedCardsFragment) : FragmentResultListener {
    /**
     * Any result from any request key triggers the same refresh on the owner's view model.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        owner.viewModel.onCardSettingsResult()
    }
}
