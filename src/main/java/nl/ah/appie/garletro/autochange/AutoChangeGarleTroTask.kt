/*
 * Runs the auto-change shopping intent use case each time the foreground refresh state emits. The
 * collection is launched on the task's scope.
 */
package nl.ah.appie.garletro.autochange

import javax.inject.Inject
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import tasks.AppTask
import tasks.ForegroundRefresh
import usecases.AutoChangeShoppingIntentUseCase

class AutoChangeGarleTroTask @Inject constructor(
    private val foregroundRefresh: ForegroundRefresh,
    private val autoChangeUseCase: AutoChangeShoppingIntentUseCase,
) : AppTask() {

    /**
     * run returns as soon as the collection is launched, because launchIn does not wait for it.
     * The collection keeps running in scope.
     */
    override suspend fun run() {
        // A StateFlow emits its current value when collection starts, so the use case also runs
        // once right away. Repeated equal values are not emitted again.
        foregroundRefresh.state
            .asStateFlow()
            .onEach { autoChangeUseCase() }
            .launchIn(scope)
    }
}
