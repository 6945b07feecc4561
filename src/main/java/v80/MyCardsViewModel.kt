/*
 * Loads the current member when created and again on each refresh. It publishes cards, loyalty,
 * the prompt flag, the error and the progress state as LiveData, and passes navigation intents
 * through to the screen. A failed load changes only the error and progress, so cards shown earlier
 * stay.
 */
package v80

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.member.repository.MembershipRepository
import app.model3.Member2
import kotlinx.coroutines.launch
import nl.ah.appie.member.domain.model.CardTypeModel
import nl.ah.appie.member.domain.model.MembershipModel
import progress.ProgressState
import z80.MyCardsArguments

class MyCardsViewModel(
    private val memberships: MembershipRepository,
    private val arguments: MyCardsArguments,
) : ViewModel() {

    private val _cards = MutableLiveData<List<Member2.CardInfo>>()
    val cards: LiveData<List<Member2.CardInfo>> = _cards

    private val _prompt = MutableLiveData<Boolean>()
    val prompt: LiveData<Boolean> = _prompt

    private val _loyalty = MutableLiveData<Boolean>()
    val loyalty: LiveData<Boolean> = _loyalty

    private val _errors = MutableLiveData<Throwable?>()
    val errors: LiveData<Throwable?> = _errors

    private val _navigation = MutableLiveData<Intent>()
    val navigation: LiveData<Intent> = _navigation

    private val _progressState = MutableLiveData(ProgressState.LOADING)
    val progressState: LiveData<ProgressState> = _progressState

    init {
        refresh()
    }

    fun refresh() {
        _progressState.value = ProgressState.LOADING
        // Setting values directly is allowed here because viewModelScope runs on the main
        // dispatcher.
        viewModelScope.launch {
            runCatching { memberships.getCurrentMember() }
                .onSuccess { member ->
                    val cards = member.cards
                        .filter { !arguments.showOnlySeldeNex || it.type == CardTypeModel.BONUS_CARD }
                        .sortedBy { it.type.ordinal }
                    val hasLoyalty = MembershipModel.LOYALTY in member.memberships
                    _cards.value = cards
                    _loyalty.value = hasLoyalty
                    // True only for a logged-in member without loyalty, and never in the preview.
                    _prompt.value = member.loggedIn && !hasLoyalty && !arguments.isSeldeNexPreview
                    // Clears an error left by an earlier failed load.
                    _errors.value = null
                    // Uses the filtered list, so a member whose cards are all filtered out gets
                    // EMPTY.
                    _progressState.value = if (cards.isEmpty()) ProgressState.EMPTY else ProgressState.HIDDEN
                }
                .onFailure {
                    _errors.value = it
                    _progressState.value = ProgressState.ERROR
                }
        }
    }

    fun navigate(intent: Intent) {
        _navigation.value = intent
    }
}
