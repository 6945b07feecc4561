/*
 * Exposes the member stream and refreshes it after a web flow ends, setting loading around the
 * refresh. The refresh runs on the background dispatcher. Handling of its result then switches to
 * the main dispatcher, where the LiveData values are set. removeAccountEvents fires only when the
 * finished flow was account removal and the session is still logged in afterwards.
 */
package nl.ah.appie.settings.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dispatchers.AppDispatchers

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import livedata.MutableEventFlow

import member.LegacyMemberRepository

import app.model3.Member2

import webflow.WebFlowType

class ProfileSettingsViewModel constructor(
    private val legacyMemberRepository: LegacyMemberRepository,
) : ViewModel() {
    val member: LiveData<Member2> = legacyMemberRepository.member()

    val webFlowEvents: MutableEventFlow<WebFlowType> = MutableEventFlow()
    val loading: MutableLiveData<Boolean> = MutableLiveData()

    fun onWebFlowFinished(webFlow: WebFlowType) {
        // Set before the launch so the UI already shows loading while the refresh is still
        // running.
        loading.value = true
        viewModelScope.launch(AppDispatchers.background) {
            legacyMemberRepository.refresh()
            withContext(AppDispatchers.main) {
                loading.value = false
                if (
                    webFlow == WebFlowType.REMOVE_ACCOUNT
                    && legacyMemberRepository.session().isLoggedIn
                ) {
                    removeAccountEvents.value = null
                }
            }
        }
    }

    val removeAccountEvents: MutableEventFlow<Unit> = MutableEventFlow()

}
