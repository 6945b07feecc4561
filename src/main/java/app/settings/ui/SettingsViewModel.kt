/*
 * Exposes the settings screen's state and navigation events. UiStateFlow wraps the member flow
 * from ObserveMemberUseCase and maps each emitted Member2 into a UiState. On each emission it
 * checks the CHOOSE_PAYMENT region feature again. The result is converted to LiveData for the UI,
 * while events carries SettingsDestination values and logout runs the log-out use case in
 * viewModelScope.
 */
package app.settings.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.lifecycle.observer.SingleEventLiveData
import app.member.holder.LogOutUseCase
import app.member.holder.ObserveMemberUseCase
import app.model3.Member2
import app.region.FeatureFlag
import app.region.HasRegionFeatureUseCase
import app.region.RegionRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SettingsViewModel(
    observeMemberUseCase: ObserveMemberUseCase,
    val logOutUseCase: LogOutUseCase,
    val regionRepository: RegionRepository,
    val isDctAllowedUseCase: HasRegionFeatureUseCase,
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

    val events = SingleEventLiveData<SettingsDestination>()

    /**
     * asLiveData collects only while the LiveData has active observers, so member updates are
     * mapped only while the screen observes.
     */
    val uiState = UiStateFlow(
        source = observeMemberUseCase(),
        viewModel = this
    ).asLiveData()

    fun logout() {
        // Running in viewModelScope cancels the logout call if the ViewModel is cleared first.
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
        /**
         * Generic over T, but emit casts every value to Member2; a value of any other type makes
         * the cast throw.
         */
        class UiStateCollector<T>(
            private val collector: FlowCollector<UiState>,
            private val viewModel: SettingsViewModel,
        ) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                value as Member2
                // An anonymous member gives isLoggedIn = false, and showConnectedCards is looked
                // up fresh at this emission.
                collector.emit(
                    UiState(
                        isLoggedIn = value.isAnonymous.not(),
                        showConnectedCards = viewModel.isDctAllowedUseCase(FeatureFlag.CHOOSE_PAYMENT)
                    )
                )
            }
        }

        /**
         * Each call to collect starts its own collection of source, with a new UiStateCollector
         * wrapping the caller's collector.
         */
        override suspend fun collect(collector: FlowCollector<UiState>) {
            source.collect(
                UiStateCollector(
                    collector = collector,
                    viewModel = viewModel,
                )
            )
        }
    }
}
