/*
 * Loads the stored shopping list into the shared holder, then connects list-load callbacks, member
 * login and logout events, and region changes to a SyncScheduler. startSync is meant to follow
 * initCache, because the scheduler drops every request while the holder has no list. startSync
 * marks the scheduler as started and replays any priority kept while it was stopped. It then
 * forces an immediate sync. Subclasses supply the log name, whether the list is persisted, and a
 * region adjustment applied to the loaded list.
 */
package app.sync

import androidx.lifecycle.asFlow
import kotlinx.coroutines.Dispatchers
import app.list2.ListLoadListener
import app.list2.ShoppingList
import app.list2.ShoppingListHolder
import app.list2.Store
import logging.Logger
import app.member.holder.ObserveMemberAuthEventsUseCase
import app.region.ObserveRegionUseCase
import app.sync.util.ServerListCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext

internal abstract class BaseSyncStarter<T : ShoppingList>(
    private val appScope: CoroutineScope,
    private val listLoader: Store<T>,
    private val listStore: ShoppingListHolder<T>,
    private val observeMemberAuthEventsUseCase: ObserveMemberAuthEventsUseCase,
    private val observeRegionUseCase: ObserveRegionUseCase,
    private val scheduler: SyncScheduler<T>,
    private val serverListCache: ServerListCache<T>
) : SyncStarter, ListLoadListener {
    protected abstract val name: String
    protected abstract fun hasPersistedList(): Boolean
    protected abstract fun applyRegion(list: T?): T?

    override suspend fun initCache() {
        // A list that is already loaded is kept as it is. The disk is not read again, and this
        // case is reported as an error.
        if (listStore.list != null) {
            Logger.tag("SYNC_TAG").i("$name is already loaded with ${listStore.list?.itemCount} items, NOT going to init cache")

            Logger.error(Exception("CDS-15878: $name already loaded"))
            return
        }
        // The read runs on the Default dispatcher. The result may be null, and it passes through
        // applyRegion before it is stored.
        val listFromDisk = withContext(Dispatchers.Default) {
            listLoader.load()
        }

        listStore.setList(applyRegion(listFromDisk))

        val desc = if (listFromDisk == null) "NULL." else "${listFromDisk.itemCount} items."
        Logger.tag("SYNC_TAG").i("Active $name is initialized from the disk by $desc.")
    }

    /**
     * Each listener callback requests a delayed sync that runs only if the list changed. Locking
     * the scheduler keeps these calls from interleaving with forceNow, which is synchronized on
     * the same object.
     */
    override fun onLoaded() {
        synchronized(scheduler) {
            scheduler.schedule(SyncScheduler.SyncPriority.DELAYED_IF_CHANGED)
        }
    }

    override fun onFailed() {
        synchronized(scheduler) {
            scheduler.schedule(SyncScheduler.SyncPriority.DELAYED_IF_CHANGED)
        }
    }

    override fun onCleared() {
        synchronized(scheduler) {
            scheduler.schedule(SyncScheduler.SyncPriority.DELAYED_IF_CHANGED)
        }
    }

    override fun startSync() {
        listStore.addListener(this)
        scheduler.started = true
        // Run the request that was deferred while the sync was not started yet
        if (scheduler.pendingPriority != null) {
            // Because started is now true, the kept priority goes to the runner instead of being
            // kept again. Clearing it afterwards stops a second replay.
            scheduler.schedule(priority = scheduler.pendingPriority!!)
            scheduler.pendingPriority = null
        }
        scheduler.forceNow()

        // React to the login/logout events.
        observeMemberAuthEventsUseCase(logoutOnly = false)
            .onEach { member ->
                if (member.isLoggedOut()) {
                    if (hasPersistedList()) listStore.setList(null)

                    listStore.list?.deleteAllLines()
                    Logger.tag("SYNC_TAG").i("$name is cleared after log-out.")
                    scheduler.pendingPriority = null
                    scheduler.syncRunner.cancelPendingJob()
                    serverListCache.clearCache()
                } else {
                    // On login, the server cache and any queued job are dropped before a NOW_MERGE
                    // sync is requested, which creates a job with add set to true.
                    serverListCache.clearCache()
                    scheduler.pendingPriority = null
                    scheduler.syncRunner.cancelPendingJob()
                    synchronized(scheduler) {
                        scheduler.schedule(SyncScheduler.SyncPriority.NOW_MERGE)
                    }
                }
            }
            .launchIn(appScope)

        // Each distinct region value forces an immediate sync. distinctUntilChanged stops repeated
        // equal values from syncing again.
        observeRegionUseCase
            .regionLiveData
            .asFlow()
            .distinctUntilChanged()
            .onEach { scheduler.forceNow() }
            .launchIn(appScope)

        Logger.tag("SYNC_TAG").i("$name sync is started.")
    }
}
