/*
 * Contract for settings data: a suspending sync, a menu fetch that returns an activation failure
 * or success, and a shared stream of Unit events.
 */
package settings.domain

import app.activation.ActivationStatus.Failure as SettingsError
import app.activation.ActivationStatus.Success as SettingsState
import kotlinx.coroutines.flow.SharedFlow
import result.Result2

interface SettingsRepository {

    suspend fun sync()

    suspend fun fetchMenu(): Result2<SettingsError, SettingsState>

    fun observeState(): SharedFlow<Unit>
}
