/*
 * Implements the card-alias callback as a function object: each call records a SetCardAliasReceipt
 * analytics event, then updates the alias in a background coroutine on the view model's scope.
 */
package app.cards.connected

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import app.debitcard.tracking.SetCardAliasReceipt
import kotlinx.coroutines.launch

internal class CardAliasChangeHandler(
    private val viewModel: CardSettingsViewModel,
) : (String) -> Unit {
    override fun invoke(newCardAlias: String) {
        viewModel.analyticsManager.track(SetCardAliasReceipt())

        viewModel.viewModelScope.launch(Dispatchers.Default) {
            viewModel.updateCardAlias(newCardAlias)
        }
    }
}
