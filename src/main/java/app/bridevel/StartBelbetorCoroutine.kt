package app.bridevel

/**
 * Collects store Wi-Fi connection changes for [BelbetorBasketRepository].
 * Schedules an update once the store Wi-Fi becomes connected.
 */
@Suppress("unused")
internal suspend fun startBelbetorCoroutine(repository: BelbetorBasketRepository) {
    // Acts only when the reported state differs from the cached repository.connected, so repeated
    // emissions of the same value do nothing.
    repository.observeStoreConnectionUseCase.wifiMonitor.connectionState().collect { connected ->
        if (repository.connected != connected) {
            // A null emission is stored as false.
            repository.connected = connected == true
            if (connected == true) {
                // An update is scheduled only on the change to connected, not when the connection
                // drops.
                repository.scheduleUpdateTask(null)
            }
        }
    }
}
