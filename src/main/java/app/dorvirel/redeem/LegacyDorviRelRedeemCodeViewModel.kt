/*
 * Publishes the state of a redeem-code screen as a StateFlow that starts at LoadingState and moves
 * to ErrorState or Ready. Each distinct member emitted from construction on may first clear the
 * stored secret, then calls performSecretRefresh. A refresh reads the secret on
 * Dispatchers.Default, pairs it with the expiry value from timeSyncRepository to build password
 * data through the authenticator, and publishes both with a message.
 */
package app.dorvirel.redeem

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import dates.toEpochMillis
import app.label.text.ResourceString
import app.label.text.UiText
import app.member.holder.ObserveMemberUseCase
import app.dorvirel.GetDorviRelSecretUseCase
import app.dorvirel.SecretRepositoryHolder
import app.dorvirel.auth.DurationProvider
import app.otp2.DorviRelAuthenticator
import app.result2.Expirable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class LegacyDorviRelRedeemCodeViewModel(
    private val clearDorviRelSecretUseCase: SecretRepositoryHolder,
    private val dorviRelAuthenticator: DorviRelAuthenticator,
    private val getDorviRelSecretUseCase: GetDorviRelSecretUseCase,
    private val timeSyncRepository: Expirable,
    observeMemberUseCase: ObserveMemberUseCase,
) : ViewModel() {

    private val mutableState = MutableStateFlow<RedeemCodeState>(value = RedeemCodeState.LoadingState)
    val uiState = mutableState.asStateFlow()

    init {
        observeMemberUseCase()
            .distinctUntilChanged { old, new -> old == new }
            .onEach { member ->
                if (member.shouldResetSecret) {
                    // Runs before performSecretRefresh is called, so the refresh that follows
                    // reads the secret after the reset.
                    clearDorviRelSecretUseCase()
                }
                performSecretRefresh()
            }
            .launchIn(viewModelScope)
    }

    fun performSecretRefresh() {
        viewModelScope.launch(Dispatchers.Default) {
            // A failed result and a null or blank secret end the same way, in ErrorState,
            // replacing any earlier Ready data.
            val secret = getDorviRelSecretUseCase().getOrNull()
            if (secret.isNullOrBlank()) {
                mutableState.value = RedeemCodeState.ErrorState
                return@launch
            }
            // The same instant feeds the authenticator and, as epoch milliseconds, the Ready
            // state, so both describe one time.
            val serverTime = timeSyncRepository.getExpiry()
            val passwordData = dorviRelAuthenticator.authenticate(
                secret = secret,
                serverTime = serverTime,
            )
            mutableState.value = RedeemCodeState.Ready(
                redeemMessage = ResourceString(2131954011, null),
                passwordData = passwordData,
                serverTimeMillis = serverTime.toEpochMillis()
            )
        }
    }

    sealed class RedeemCodeState {
        data object ErrorState : RedeemCodeState() {
            override fun toString() = "Error"
        }

        data object LoadingState : RedeemCodeState() {
            override fun toString() = "Loading"
        }

        data class Ready(
            val redeemMessage: UiText,
            val passwordData: DurationProvider,
            val serverTimeMillis: Long
        ) : RedeemCodeState() {
            override fun toString() =
                "Data(redeemMessage=$redeemMessage, passwordData=$passwordData, serverTimeMillis=$serverTimeMillis)"
        }
    }
}
