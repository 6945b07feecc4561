/*
 * Runs the lottery sign-up and reports it through two streams. The result stream goes from Loading
 * to Success or Failure for the button. The state stream emits Registered or Failed, and the
 * activity closes on either. The terms URL is set by the activity right after creation, and
 * reading it before then throws.
 */
package nl.ah.appie.footballpassion.presentation.lottery

import analytics.Tracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.ah.appie.dto.footballpassion.LotterySignUp
import resource.Failure
import resource.Loading
import resource.Success
import lotterystate.RegisterState
import membership.MemberRepository
import membership.RegistrationConfig
import livedata.MutableEventFlow
import resource.Resource

class RegisterForLotteryViewModel @Inject constructor(
    val tracker: Tracker,
    val memberRepository: MemberRepository,
    val config: RegistrationConfig
) : ViewModel() {

    val mutableResult = MutableLiveData<Resource<Unit>>()
    val result: LiveData<Resource<Unit>> = mutableResult

    val mutableState = MutableEventFlow<RegisterState>()
    val state: LiveData<RegisterState> = mutableState

    lateinit var termsAndConditionsUrl: String

    /** Signs the member up for the lottery; the result shows on the button, and either outcome ends the screen. */
    fun registerForLottery() {
        // Set synchronously so the button shows loading before the coroutine starts.
        mutableResult.value = Loading
        viewModelScope.launch {
            try {
                // Only the repository call runs on the configured dispatcher. The values after it
                // are set back on viewModelScope's main context, so setting value directly is
                // allowed.
                withContext(config.dispatcher) { memberRepository.signUpForLottery(LotterySignUp(optingIn = true)) }
                mutableResult.value = Success(Unit)
                mutableState.value = RegisterState.Registered
            } catch (error: Exception) {
                // Cancellation, for example when the view model is cleared, is rethrown so it is
                // not reported as a failed sign-up.
                if (error is kotlinx.coroutines.CancellationException) throw error
                mutableResult.value = Failure(error)
                mutableState.value = RegisterState.Failed(error)
            }
        }
    }
}
