/*
 * Builds the newsletter screen's state for the check-in address. The address is read from the
 * cache once, its details start loading in the view model's scope, and the initial state comes
 * from the user's segments. Home delivery prospects start in NewsLetterRequested with their
 * e-mail; every other user starts Idle.
 */
package nl.ah.appie.checkin.newsletter

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.h0_2
import androidx.lifecycle.viewModelScope

import ar.CheckInDestinationManager

import br.AddressDetailsLoader
import br.CheckInCache
import br.NewsLetterStatusProvider
import br.Preferences
import br.SessionStore

import ir.Address

import j70.AddressDetails

import kotlinx.coroutines.launch

import v60.UserSegment

class NewsLetterViewModel(
    val checkInDestinationManager: CheckInDestinationManager,
    val newsLetterRepository: AddressDetailsLoader,
    addressRepository: CheckInCache,
    val userRepository: NewsLetterStatusProvider,
    val preferences: Preferences,
    val sessionStore: SessionStore
) : ViewModel() {
    /**
     * This is a one-time snapshot, so later cache changes don't reach addressSource or this value.
     */
    val address: Address = addressRepository.data.state.value.address

    val addressSource: LiveData<AddressDetails> = h0_2<AddressDetails>().apply {
        // Loading starts at construction and is cancelled with viewModelScope when the view model
        // is cleared.
        viewModelScope.launch {
            o(newsLetterRepository.load(address))
        }
    }

    val stateSource: h0_2<State>

    init {
        // Home delivery prospects are already signed up with their e-mail address.
        val user = userRepository.userStore.getUser()
        val status = if (user.hasSegment(UserSegment.HOME_DELIVERY_PROSPECT)) {
            // A prospect without an e-mail makes construction throw IllegalStateException.
            val email = checkNotNull(user.email) {
                "User is somehow signed up for the home delivery news letter without having an email-address."
            }
            NewsLetterStatusProvider.Status.Subscribed(email)
        } else {
            NewsLetterStatusProvider.Status.NotSubscribed
        }
        stateSource = h0_2<State>(
            when (status) {
                is NewsLetterStatusProvider.Status.NotSubscribed -> State.Idle

                is NewsLetterStatusProvider.Status.Subscribed -> State.NewsLetterRequested(status.emailAddress)
            }
        )
    }

    /**
     * This must stay below init: initializers run in declaration order, so declared earlier it
     * would capture an unassigned stateSource.
     */
    val state: LiveData<State> = stateSource

    sealed class State {
        object Idle : State()

        data class NewsLetterRequested(val emailAddress: String) : State()

        object Closed : State()

        data class Error(@StringRes val errorMessageRes: Int) : State()
    }
}
