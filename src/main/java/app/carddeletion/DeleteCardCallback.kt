package app.carddeletion

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.cards.connected.ConnectedCardsFragment

/** Hands the delete sheet's result (whether the card was deleted) to the connected cards screen's view model. */
class DeleteCardCallback(private val owner: ConnectedCardsFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        owner.viewModel.onCardDeleted(result.getBoolean("ARG_DELETE_CARD_RESULT"))
    }
}
