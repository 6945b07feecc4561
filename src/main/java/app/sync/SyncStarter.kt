package app.sync

/**
 * Loads the cached list and then starts reacting to list, login and region changes.
 */
interface SyncStarter {
    /**
     * Loads the list from the disk into the list store, unless it is already loaded.
     * */
    suspend fun initCache()

    fun startSync()
}
