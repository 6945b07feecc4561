/*
 * Holds opt-in screen state in three LiveData streams: the view state (Loading, Done or
 * ShowStamps), the opt-in description, and the result of the opt-in request. Construction emits
 * Loading and tracks the screen. The description is then loaded from the repository or set from
 * the intent. Opting in either closes the screen at once for existing members or calls the legacy
 * repository off the main thread and emits Done on success. Only RequestException is turned into a
 * Failure; other exceptions are not caught.
 */
package nl.ah.appie.footballpassion.presentation.optin

import analytics.Tracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import description.OptInDescription
import destination.OptInDestination
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import legacymember.LegacyMemberRepository
import membership.MembershipUseCase
import nl.ah.appie.framework.network.error.RequestException
import optin.OptInRepository
import optinstate.OptInViewState
import program.MembershipProgram
import resource.Failure
import resource.Loading
import livedata.MutableEventFlow
import resource.Resource
import resource.Success
import tracking.ScreenTracker

internal class FootballPassionOptInSharedViewModel
@Inject
constructor(
    tracker: Tracker,
    private val repository: OptInRepository,
    private val membershipUseCase: MembershipUseCase,
    private val legacyMemberRepository: LegacyMemberRepository
) : ViewModel() {

    private val mutableViewState = MutableEventFlow<OptInViewState>()
    val viewState = mutableViewState as LiveData<OptInViewState>

    private val mutableDescription = MutableLiveData<Resource<OptInDescription>>()
    val description = mutableDescription as LiveData<Resource<OptInDescription>>

    // Starts as Success so the first observer sees a finished, non-loading result before any
    // opt-in is attempted.
    private val mutableOptInResult = MutableLiveData<Resource<Unit>>(Success(Unit))
    val optInResult = mutableOptInResult as LiveData<Resource<Unit>>

    init {
        showLoading()
        // Runs once per view model instance, so recreating the activity does not track the screen
        // again.
        ScreenTracker.track("/voetbalpassie", tracker.trackingState)
    }

    fun showLoading() {
        emit(OptInViewState.Loading)
    }

    fun optInCompleted() {
        // postValue is used because this is called from the IO coroutine in optInFootballPassion.
        mutableViewState.postValue(OptInViewState.Done)
    }

    fun loadFootballPassionOptIn() {
        // Set synchronously on the calling thread. The launched coroutine runs on viewModelScope's
        // main dispatcher and posts the Success or Failure.
        mutableDescription.value = Loading
        viewModelScope.launch {
            try {
                mutableDescription.postValue(Success(repository.getOptInDescription()))
            } catch (error: RequestException) {
                mutableDescription.postValue(Failure(error))
            }
        }
    }

    fun setDescription(description: OptInDescription) {
        mutableDescription.value = Success(description)
    }

    // The default is evaluated on each call. A current member gets ShowStamps with
    // SHOW_STAMPS_OVERVIEW, a non-member gets ShowStamps with a null destination.
    fun closeScreen(shouldShow: Boolean = membershipUseCase.isMember(MembershipProgram.FOOTBALL_PASSION)) {
        emit(OptInViewState.ShowStamps(if (shouldShow) OptInDestination.SHOW_STAMPS_OVERVIEW else null))
    }

    fun optInFootballPassion() {
        // An existing member skips the request and goes straight to the stamps overview.
        if (membershipUseCase.isMember(MembershipProgram.FOOTBALL_PASSION)) {
            closeScreen(true)
        } else {
            mutableOptInResult.value = Loading
            // The coroutine runs on Dispatchers.IO, so results must be posted rather than set
            // directly.
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    legacyMemberRepository.optIn(MembershipProgram.FOOTBALL_PASSION)
                    mutableOptInResult.postValue(Success(Unit))
                    optInCompleted()
                } catch (error: RequestException) {
                    // On failure the view state is not changed, so the screen stays open with the
                    // Failure result.
                    mutableOptInResult.postValue(Failure(error))
                }
            }
        }
    }

    private fun emit(value: OptInViewState) {
        mutableViewState.value = value
    }
}
