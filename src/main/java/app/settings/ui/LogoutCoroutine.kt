package app.settings.ui

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The settings screen's logout: [SettingsViewModel.logOutUseCase], run in the scope it is launched in. */
class LogoutCoroutine(
    private val viewModel: SettingsViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.logOutUseCase()
    }
}
