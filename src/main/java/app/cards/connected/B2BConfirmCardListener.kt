package app.cards.connected

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentResultListener
import analytics9.ProfileSettingsEvents
import app.dialogs.showDialogFragment
import app.hilt.fragments2.CardIssuersSelectionFragment

/**
 * A business member who goes on from the B2B sheet chooses the card's bank: the card issuer selection opens on the
 * connected cards screen.
 */
class B2BConfirmCardListener(private val owner: ConnectedCardsFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        CardIssuersSelectionFragment().apply {
            arguments = bundleOf("key_analytics_values" to ProfileSettingsEvents.profileSettingsAnalytics)
        }.showDialogFragment(childFragmentManager = owner.childFragmentManager, tag = "cardIssuersTag")
    }
}
