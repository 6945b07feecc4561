package settings.domain

import flow.EventChannelFlow
import result.Result2
import settingsmodel.SettingsResult.SettingsError
import settingsmodel.SettingsResult.SettingsState

interface SettingsRepository {

    suspend fun sync()

    /**
     * Returns either a settings error or the loaded settings state, never both.
     */
    suspend fun fetchMenu(): Result2<SettingsError, SettingsState>

    fun observeState(): EventChannelFlow
}
