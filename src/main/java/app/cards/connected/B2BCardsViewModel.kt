package app.cards.connected

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cards.PageState
import app.debitcard.tokenization.ConnectedCardsCopyLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The business (B2B) cards sheet's view model (B2BCardsFragment): the sheet's title and body from the CMS's
 * connected-cards bundle (loadB2BCards), loaded once when the sheet opens.
 */
internal class B2BCardsViewModel(val useCase: ConnectedCardsCopyLoader) : ViewModel() {

    val mutableState = MutableStateFlow<PageState>(PageState.Loading)
    val state: StateFlow<PageState> = mutableState.asStateFlow()

    init {
        viewModelScope.launch(Dispatchers.Default) { loadB2BCards() }
    }
}
