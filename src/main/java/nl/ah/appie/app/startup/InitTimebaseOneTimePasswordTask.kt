package nl.ah.appie.app.startup

import app.startup.StartupTask

import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import app.dorvirel.GetDorviRelSecretUseCase
import app.result2.Expirable
import app.coroutine.B0_2

class InitTimebaseOneTimePasswordTask(
    private val timeSyncRepository: Expirable,
    private val getDorviRelSecretUseCase: GetDorviRelSecretUseCase
) : StartupTask() {

    /**
     * The dispatcher is added after B0_2.a(), so it overrides any dispatcher that context carries.
     */
    override val coroutineContext = B0_2.a() + Dispatchers.Default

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
