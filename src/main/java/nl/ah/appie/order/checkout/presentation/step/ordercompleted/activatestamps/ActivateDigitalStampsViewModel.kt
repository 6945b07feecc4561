package nl.ah.appie.order.checkout.presentation.step.ordercompleted.activatestamps

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import checkout.ActivateStampsShownEvent
import com.eldevex.albertheijn.R
import livedata.MutableEventFlow
import core.StampsRepository
import dispatchers.AppDispatchers
import errors.ErrorFixer
import kotlinx.coroutines.launch
import preferences.AppSessionPreferences
import preferences.GlobalUserPreferences
import profile.ProfileRepository
import stamps.ErrorSource
import app.tracking6.EventTracker
import webflow.WebFlowType

open class ActivateDigitalStampsViewModel(
    appSessionPreferences: AppSessionPreferences,
    private val eventTracker: EventTracker,
    private val globalUserPreferences: GlobalUserPreferences,
    private val dataValidity: ProfileRepository,
    private val stampsRepository: StampsRepository
) : ViewModel() {

    private val mutableActions = MutableEventFlow<Action>()
    val actions: LiveData<Action> = mutableActions

    private val mutableSubscribeResult = MutableEventFlow<SubscribeResult>()
    val subscribeResult: LiveData<SubscribeResult> = mutableSubscribeResult

    init {
        // Runs once per view model instance, so the flag is written each time a new instance is
        // created, not only on first display.
        appSessionPreferences.put("ACTIVATE_DIGITAL_STAMPS_ALREADY_SHOWN", true)
        eventTracker.track(ActivateStampsShownEvent)
    }

    fun activateStamps() {
        val error = ErrorSource
        if (error.isValid(dataValidity.profile())) {
            // postValue is used for both streams because results are posted from the io coroutine
            // as well as the caller's thread.
            mutableActions.postValue(Action.Loading)
            viewModelScope.launch(AppDispatchers.io) {
                activateStampsRequest()
            }
        } else {
            mutableActions.postValue(Action.FixMemberErrors(error))
        }
    }

    private suspend fun activateStampsRequest() {
        try {
            stampsRepository.activateStamps()
            // Only reached when activateStamps returns without throwing, so a failed request never
            // sets the activated preference.
            globalUserPreferences.setDigitalStampsActivated(true)
            mutableSubscribeResult.postValue(
                SubscribeResult(
                    isSuccess = true,
                    message = R.string.activate_stamps_success
                )
            )
        } catch (e: Exception) {
            mutableSubscribeResult.postValue(
                SubscribeResult(
                    isSuccess = false,
                    message = R.string.activate_stamps_error
                )
            )
        }
    }

    /**
     * message holds an Android string resource id, which StampResultHandler passes straight to the
     * snackbar.
     */
    data class SubscribeResult(val isSuccess: Boolean, val message: Int)

    sealed class Action {
        object Loading : Action()
        data class FixMemberErrors(val errorFixer: ErrorFixer) : Action()
        data class OpenWebFlow(val webFlowType: WebFlowType) : Action()
    }
}
