package deeplink

import androidx.lifecycle.MediatorLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import logging.Logger as AppLog

/**
 * Marks startup as successful after waiting three seconds for the remote configs.
 */
class StartupTimeoutCoroutine(
    @JvmField val startupSuccessful: MediatorLiveData<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // If the configs arrive sooner, this job is expected to be cancelled; otherwise startup
        // continues after 3000 ms without them.
        delay(3000L)
        AppLog.warn("Failed to fetch remote configs in time. Continuing startup without config")
        // Setting value requires the main thread, so this must run on a main-thread dispatcher.
        startupSuccessful.value = true
    }
}
