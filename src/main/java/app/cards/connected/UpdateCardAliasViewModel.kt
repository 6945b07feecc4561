package app.cards.connected

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cards.AliasMode
import app.cards.CardContentState
import app.cards.InputViewData
import app.cards.UpdateCardAliasAction
import app.label.text.RawString
import app.label.text.ResourceString
import app.payments.data.PaymentRepository
import com.eldevex.albertheijn.R
import javax.inject.Provider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The card alias sheet's view model: the card of the sheet's arguments ("ArgCardSettings", in the mode
 * "ArgCardAliasMode") and its alias update (UpdateCardAliasCoroutine), whose outcome [actions] carries.
 */
internal class UpdateCardAliasViewModel(
    savedStateHandle: SavedStateHandle,
    val repositoryHolder: Provider<PaymentRepository>,
) : ViewModel() {

    private val args = requireNotNull(savedStateHandle.get<CardSettingsArgs>("ArgCardSettings"))

    val aliasMode: AliasMode = requireNotNull(savedStateHandle.get<AliasMode>("ArgCardAliasMode"))

    /** The card as the sheet opened it; the update reads its id and alias. */
    val state: CardContentState = CardContentState.Content(
        title = ResourceString(R.string.profile_setting_chip_card_settings_rename),
        message = RawString(args.cardAlias),
        id = args.id,
        cardAlias = args.cardAlias,
        cardAliasInput = InputViewData(),
    )

    val mutableState = MutableStateFlow(state)
    val stateFlow: StateFlow<CardContentState> = mutableState.asStateFlow()

    val updateResult = MutableSharedFlow<UpdateCardAliasAction>(extraBufferCapacity = 1)
    val actions: Flow<UpdateCardAliasAction> = updateResult

    fun onUpdateCardAlias(alias: String) {
        viewModelScope.launch { updateCardAlias(alias) }
    }
}
