package nl.ah.appie.app.startup

import app.startup.StartupTask

import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import app.dorvirel.GetDorviRelSecretUseCase
import app.result2.Expirable
import kotlinx.coroutines.SupervisorJob

class InitTimebaseOneTimePasswordTask(
    private val timeSyncRepository: Expirable,
    private val getDorviRelSecretUseCase: GetDorviRelSecretUseCase
) : StartupTask() {

    /**
     * The dispatcher is added after SupervisorJob(), so it overrides any dispatcher that context carries.
     */
    override val coroutineContext = SupervisorJob() + Dispatchers.Default

    /**
     * renew runs synchronously before completion; fetching the secret is launched and does not
     * hold up startup.
     */
    override fun run() {
        timeSyncRepository.renew()
        launch {
            getDorviRelSecretUseCase()
        }
        complete()
    }
}
