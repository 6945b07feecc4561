package app.cardalias

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.cards.connected.ConnectedCardsFragment

/** Hands the card alias sheet's result (whether the alias was saved) to the connected cards screen's view model. */
class UpdateCardAliasCallback(private val owner: ConnectedCardsFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        owner.viewModel.onCardAliasUpdated(result.getBoolean("ARG_UPDATE_CARD_ALIAS_RESULT"))
    }
}
