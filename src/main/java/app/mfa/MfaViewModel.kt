/*
 * Drives a multi-factor login approval screen as a small state machine held in one
 * MutableStateFlow of TerminalsApi values, starting at WaitingForResponse. Each tap goes to
 * submitApproval, which reads the current state and does one of four things: sends the approval
 * through approveLoginUseCase, cancels a pending approve or deny job, resets after an error, or
 * closes the screen. Four Flow classes each collect that same state and map every value to what
 * the screen shows: full screen content, a title, a buttons-enabled flag and an optional hint.
 * Closing is signalled through closeFlow, after which any running approve or deny job is
 * cancelled.
 */
package app.mfa

import com.eldevex.albertheijn.R

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.label.text.ResourceString
import app.label.text.UiText
import app.mylist.errors.toDomainError
import result.Result2
import repository.RepositoryHolder as ApproveLoginUseCase
import repository.RepositoryWrapper as DenyLoginUseCase
import app.mfa.DomainError as TerminalsApi
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MfaViewModel(
    private val approveLoginUseCase: ApproveLoginUseCase,
    internal val denyLoginUseCase: DenyLoginUseCase
) : ViewModel() {

    /**
     * Holds the coroutine from the last approval send so a later tap or closeScreen can cancel it;
     * it is not cleared when the request finishes, but cancelling a finished job does nothing.
     */
    private var approveJob: Job? = null
    /**
     * In the code here denyJob is only cancelled and set to null; its internal visibility lets
     * other code in the module assign it.
     */
    internal var denyJob: Job? = null

    /**
     * Every mapping flow below collects this state; as a StateFlow it hands each new collector the
     * current value first and skips a value equal to the last one, so two resetState calls in a
     * row yield one WaitingForResponse emission.
     */
    internal val state = MutableStateFlow(TerminalsApi.WaitingForResponse)

    /**
     * With no replay and no buffer, emit suspends until every current collector has taken the
     * value and is dropped when nothing collects, so the screen must be collecting closeFlow for a
     * close to reach it.
     */
    internal val closeSignal = MutableSharedFlow<Boolean>()
    val closeFlow = closeSignal.asSharedFlow()

    val screenState = ScreenStateFlow(state)
    val titleFlow = TitleFlow(state)
    val buttonsEnabledFlow = ButtonsEnabledFlow(state)
    val hintFlow = HintFlow(state)

    /**
     * LoggingIn and Denying get a Progress indicator, only Approved gets Success, and the other
     * settled and error states get Error, while WaitingForResponse and Denied pass no indicator.
     * Each collect opens its own collection of state, so separate collectors map independently.
     */
    class ScreenStateFlow(
        private val state: MutableStateFlow<TerminalsApi>
    ) :
        Flow<ScreenState> {

        override suspend fun collect(collector: FlowCollector<ScreenState>) {
            state.collect { currentState ->
                collector.emit(
                    when (currentState) {

                        TerminalsApi.WaitingForResponse -> ScreenState(
                            title = ResourceString(R.string.mfa_waiting_for_response_title),
                            text = ResourceString(R.string.mfa_waiting_for_response_text)
                        )

                        TerminalsApi.LoggingIn -> {
                            ScreenState(
                                title = ResourceString(R.string.mfa_logging_in),
                                indicator = ScreenState.Indicator.Progress
                            )
                        }

                        TerminalsApi.Denying -> {
                            ScreenState(
                                title = ResourceString(R.string.mfa_denying),
                                indicator = ScreenState.Indicator.Progress
                            )
                        }

                        TerminalsApi.Approved -> {
                            ScreenState(
                                title = ResourceString(R.string.mfa_approved),
                                text = ResourceString(R.string.mfa_can_now_close_tab),
                                indicator = ScreenState.Indicator.Success
                            )
                        }

                        TerminalsApi.AlreadyApproved -> {
                            ScreenState(
                                title = ResourceString(R.string.mfa_already_approved),
                                text = ResourceString(R.string.mfa_already_approved_info),
                                indicator = ScreenState.Indicator.Error
                            )
                        }

                        TerminalsApi.Denied -> {
                            ScreenState(
                                title = ResourceString(R.string.mfa_denied),
                                text = ResourceString(R.string.mfa_can_now_close_tab)
                            )
                        }

                        TerminalsApi.AlreadyDenied -> {
                            ScreenState(
                                title = ResourceString(R.string.mfa_already_denied),
                                text = ResourceString(R.string.mfa_already_denied_info),
                                indicator = ScreenState.Indicator.Error
                            )
                        }

                        TerminalsApi.IdNotFoundError -> {
                            ScreenState(
                                title = ResourceString(R.string.mfa_id_not_found_title),
                                text = ResourceString(R.string.mfa_id_not_found_text),
                                indicator = ScreenState.Indicator.Error
                            )
                        }

                        // Unlike the other error states, ConnectionError passes only a title and
                        // no text.
                        TerminalsApi.ConnectionError -> {
                            ScreenState(
                                title = ResourceString(R.string.mfa_connection_error_title),
                                indicator = ScreenState.Indicator.Error
                            )
                        }

                        TerminalsApi.UnknownError -> {
                            ScreenState(
                                title = ResourceString(R.string.mfa_unknown_error_title),
                                text = ResourceString(R.string.mfa_unknown_error_text),
                                indicator = ScreenState.Indicator.Error
                            )
                        }

                    }
                )
            }
        }
    }

    /**
     * Groups states into four titles: the request title while waiting, one loading title for
     * LoggingIn or Denying, one response title for the five settled outcomes, and one failure
     * title for ConnectionError and UnknownError.
     */
    class TitleFlow(
        private val state: MutableStateFlow<TerminalsApi>
    ) :
        Flow<UiText> {

        override suspend fun collect(collector: FlowCollector<UiText>) {
            state.collect { currentState ->
                collector.emit(
                    when (currentState) {

                        TerminalsApi.WaitingForResponse -> {
                            ResourceString(R.string.mfa_login_request)
                        }

                        TerminalsApi.LoggingIn, TerminalsApi.Denying -> {
                            ResourceString(R.string.mfa_loading_title)
                        }

                        TerminalsApi.Approved, TerminalsApi.AlreadyApproved, TerminalsApi.Denied,
                        TerminalsApi.AlreadyDenied, TerminalsApi.IdNotFoundError -> {
                            ResourceString(R.string.mfa_response)
                        }

                        TerminalsApi.ConnectionError, TerminalsApi.UnknownError -> {
                            ResourceString(R.string.mfa_loading_failed)
                        }

                    }
                )
            }
        }
    }

    class ButtonsEnabledFlow(
        private val state: MutableStateFlow<TerminalsApi>
    ) :
        Flow<Boolean> {

        /**
         * Buttons stay enabled in every state, including waiting, loading and errors, since a tap
         * reaches submitApproval, which uses it to send, close, cancel or retry.
         */
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            // The state value is ignored; collecting state only makes one true arrive per distinct
            // state, starting with the current one.
            state.collect {
                collector.emit(true)
            }
        }
    }

    /**
     * Only WaitingForResponse maps to the number-match hint; every other state, errors included,
     * emits null.
     */
    class HintFlow(
        private val state: MutableStateFlow<TerminalsApi>
    ) :
        Flow<ResourceString?> {

        override suspend fun collect(collector: FlowCollector<ResourceString?>) {
            state.collect { currentState ->
                collector.emit(
                    when (currentState) {

                        TerminalsApi.WaitingForResponse -> {
                            ResourceString(R.string.mfa_number_matches_hint)
                        }

                        else -> null

                    }
                )
            }
        }
    }

    /**
     * The signal is emitted before the cancels, so they run only after every collector has taken
     * it. Launching in viewModelScope rather than in the caller means that when the success path
     * inside approveJob calls this, cancelling approveJob cannot stop the close.
     */
    fun closeScreen() = viewModelScope.launch {
        closeSignal.emit(true)
        approveJob?.cancel()
        denyJob?.cancel()
    }

    /**
     * Trace of an approval: a tap in WaitingForResponse moves to LoggingIn and sends uuid and
     * code; a Success moves to Approved, and 2000 ms later closeScreen runs, unless a tap in that
     * window hits the settled branch, closes at once and cancels approveJob during its delay.
     */
    fun submitApproval(uuid: String, code: String) {

        when (state.value) {

            TerminalsApi.Approved, TerminalsApi.AlreadyApproved,
            TerminalsApi.Denied, TerminalsApi.AlreadyDenied,
            TerminalsApi.IdNotFoundError -> closeScreen()

            TerminalsApi.WaitingForResponse -> {
                // The state moves to LoggingIn before the request is launched, so a tap arriving
                // while it runs takes the LoggingIn branch instead of sending a second request.
                state.update { TerminalsApi.LoggingIn }

                approveJob = viewModelScope.launch {
                    when (val result = approveLoginUseCase(uuid, code)) {
                        is Result2.Failure -> {
                            state.update { result.error.toDomainError() }
                        }

                        is Result2.Success -> {
                            state.update { TerminalsApi.Approved }

                            // Keeps the Approved screen with its Success indicator up for two
                            // seconds before closing.
                            delay(2000.milliseconds)
                            closeScreen()
                        }
                    }
                }
            }

            // A second tap while logging in cancels the pending request
            TerminalsApi.LoggingIn -> {
                approveJob?.cancel()
                approveJob = null

                // Returning to WaitingForResponse makes the next tap send uuid and code again as a
                // new request.
                resetState()
            }

            // These errors do not resend on this tap; they only return to the waiting screen and
            // hint, so sending again takes a second tap.
            TerminalsApi.ConnectionError, TerminalsApi.UnknownError -> {
                resetState()
            }

            // A tap while Denying cancels whatever job was stored in denyJob and returns to
            // waiting without sending anything.
            TerminalsApi.Denying -> {
                denyJob?.cancel()
                denyJob = null

                resetState()
            }

        }
    }

    /** Sends the denial; the screen's deny button starts it as [denyJob] after switching to Denying. */
    suspend fun denyLogin(challengeToken: String, deviceId: String) = DenyLoginContinuation(this, challengeToken, deviceId)()

    /**
     * Sets the state outright whatever it was, so after any cancel or error reset the next
     * submitApproval call takes the WaitingForResponse branch.
     */
    fun resetState() {
        state.update {
            TerminalsApi.WaitingForResponse
        }
    }

}
