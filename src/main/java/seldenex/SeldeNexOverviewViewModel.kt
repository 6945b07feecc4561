/*
 * Loads the current member and publishes, through three LiveData, whether they are logged in,
 * whether they hold a bonus card, and the card number to show as a barcode once the digital bonus
 * card membership is present. It loads at creation and again on retry, login or registration, each
 * time in a new viewModelScope coroutine.
 */
package seldenex

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.member.repository.MembershipRepository
import kotlinx.coroutines.launch
import nl.ah.appie.member.domain.model.CardTypeModel
import nl.ah.appie.member.domain.model.MembershipModel

class SeldeNexOverviewViewModel(private val memberships: MembershipRepository) : ViewModel() {

    private val _barcodeUrl = MutableLiveData<String?>(null)
    val barcodeUrl: LiveData<String?> = _barcodeUrl

    private val _loggedInState = MutableLiveData<Boolean>()
    val loggedInState: LiveData<Boolean> = _loggedInState

    private val _isRegistered = MutableLiveData<Boolean>()
    val isRegistered: LiveData<Boolean> = _isRegistered

    init {
        load()
    }

    fun retry() = load()

    fun onLoggedIn() = load()

    fun onRegistered() = load()

    private fun load() {
        viewModelScope.launch {
            var member = memberships.getCurrentMember()
            _loggedInState.value = member.loggedIn
            // A logged-out member stops here, so isRegistered and barcodeUrl keep their earlier
            // values.
            if (!member.loggedIn) return@launch
            val card = member.cards.firstOrNull { it.type == CardTypeModel.BONUS_CARD }
            _isRegistered.value = card != null
            if (card == null) return@launch
            if (MembershipModel.DIGITAL_BONUS_CARD !in member.memberships) {
                // After registering, the member is read again; if the membership is still absent,
                // barcodeUrl becomes null.
                memberships.registerMembership(MembershipModel.DIGITAL_BONUS_CARD)
                member = memberships.getCurrentMember()
            }
            _barcodeUrl.value = if (MembershipModel.DIGITAL_BONUS_CARD in member.memberships) card.number else null
        }
    }
}
