package app.settings.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.u_2
import androidx.lifecycle.viewModelScope
import app.dct.IsDctAllowedUseCase
import app.lifecycle.observer.SingleEventLiveData
import app.member.holder.LogOutUseCase
import app.member.holder.ObserveMemberUseCase
import app.model3.Member2
import app.region.FeatureFlag
import app.region.RegionRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import tj.j_2

class SettingsViewModel(
    observeMemberUseCase: ObserveMemberUseCase,
    val logOutUseCase: LogOutUseCase,
    val regionRepository: RegionRepository,
    val isDctAllowedUseCase: IsDctAllowedUseCase,
) : ViewModel() {

    sealed class SettingsDestination() {
        data object AboutSettings : SettingsDestination()
        data object CookiesSettings : SettingsDestination()
        data object ProfileSettings : SettingsDestination()
        data object NotificationSettings : SettingsDestination()
        data object RegionSettings : SettingsDestination()
        data object Close : SettingsDestination()
        data object TestPanelSettings : SettingsDestination()
        data object ConnectedCardsSettings : SettingsDestination()
    }

    /**
     * Navigation requests go out as single events so a destination isn't delivered again when the
     * observer is re-attached.
     */
    val events = SingleEventLiveData<SettingsDestination>()

    val uiState = u_2.b(
        UiStateFlow(
            source = observeMemberUseCase.memberRepository.observeMember(),
            viewModel = this
        ),
        null,
        3
    )

    fun logout() {
        // Logout runs in viewModelScope, so it is cancelled if the ViewModel is cleared before it
        // finishes.
        viewModelScope.launch {
            logOutUseCase()
        }
    }

    data class UiState(
        val isLoggedIn: Boolean,
        val showConnectedCards: Boolean,
    )

    /** map the member state to the UiState */
    class UiStateFlow(
        private val source: StateFlow<Member2>,
        private val viewModel: SettingsViewModel,
    ) : Flow<UiState> {
        class UiStateCollector<T>(
            private val collector: j_2<UiState>,
            private val viewModel: SettingsViewModel,
        ) : j_2<T> {
            override suspend fun a(value: T) {
                // The cast assumes the source only emits Member2 values; anything else throws
                // ClassCastException and ends the collection.
                value as Member2
                collector.a(
                    UiState(
                        isLoggedIn = value.isAnonymous.not(),
                        showConnectedCards = viewModel.isDctAllowedUseCase.featureRepository.isEnabled(FeatureFlag.CHOOSE_PAYMENT)
                    )
                )
            }
        }

        /**
         * Collecting this flow collects the member source, wrapping the downstream collector so
         * each member becomes one UiState.
         */
        override suspend fun e(collector: j_2<UiState>) {
            source.e(
                UiStateCollector(
                    collector = collector,
                    viewModel = viewModel,
                )
            )
        }
    }
}
