/*
 * Holds the settings screen's dependencies, a lazily mapped UI state and an event flow for
 * one-shot actions. The member stream is passed through UiStateMapper. That mapped stream is built
 * only on the first access of uiState.
 */
package nl.ah.appie.settings.settings

import androidx.compose.ui.platform.b1_2
import androidx.lifecycle.ViewModel

import auth.AuthRepository

import cookies.CookieRepository

import livedata.MutableEventFlow
import livedata.map

import member.LegacyMemberRepository

import region.RegionRepository

class SettingsViewModel(
    private val legacyMemberRepository: LegacyMemberRepository,
    private val cardRepository: b1_2,
    private val authRepository: AuthRepository,
    private val regionRepository: RegionRepository,
    private val cookieRepository: CookieRepository,
) : ViewModel() {

    private val uiState by lazy {
        legacyMemberRepository
            .member()
            .map(UiStateMapper(this))
    }

    val events: MutableEventFlow<SettingsEvent> = MutableEventFlow()

    /**
     * Each event is a singleton object, so events carry no data and can be matched by identity.
     */
    sealed class SettingsEvent {
        object LoginEvent : SettingsEvent()
        object ConnectCardsEvent : SettingsEvent()
        object ToggleCardsEvent : SettingsEvent()
        object LogoutEvent : SettingsEvent()
        object DismissEvent : SettingsEvent()
        object RefreshEvent : SettingsEvent()
        object OpenRegionEvent : SettingsEvent()
        object ShowDialogEvent : SettingsEvent()
    }

    data class UiState(
        val isLoggedIn: Boolean,
        val showConnectedCards: Boolean,
    )
}
