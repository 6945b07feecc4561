package app.profile.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import app.lifecycle.observer.SingleEventLiveData
import app.lifecycle.observer.trigger
import app.member.holder.ObserveMemberUseCase
import app.web.WebPage
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Exposes member state, one-shot web-page and account-removed events, and a loading flag for the
 * profile settings screen.
 */
class ProfileSettingsViewModel(private val observeMemberUseCase: ObserveMemberUseCase) : ViewModel() {
    /**
     * Collection of the use case flow starts only while this LiveData has an active observer.
     */
    val memberState = observeMemberUseCase().asLiveData()
    val memberEvents = SingleEventLiveData<WebPage>()
    val isLoading = MutableLiveData<Boolean>()
    val accountRemovedEvents = SingleEventLiveData<Unit>()
    private var webFlowJob: Job? = null

    fun onWebFlowFinished(webPage: WebPage) {
        isLoading.value = true
        webFlowJob?.cancel()
        webFlowJob = viewModelScope.launch(Dispatchers.Default) {
            withContext(Dispatchers.Main) {
                isLoading.value = false
                // collectLatest does not return while the flow stays open, so each call keeps a
                // collector running until the next call or until viewModelScope is cancelled.
                observeMemberUseCase().collectLatest {
                    // Fires only after the REMOVE_ACCOUNT page and only for emissions where
                    // the member is logged in.
                    if (webPage == WebPage.REMOVE_ACCOUNT && it.loggedIn) {
                        accountRemovedEvents.trigger()
                    }
                }
            }
        }
    }
}
