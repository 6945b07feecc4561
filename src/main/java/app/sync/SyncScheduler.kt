package app.sync

import app.list2.ShoppingList
import app.list2.ShoppingListHolder

/**
 * Creates the sync jobs for the active list and hands them to the [syncRunner].
 * Until the sync is started, only the most urgent requested priority is kept.
 */
class SyncScheduler<T : ShoppingList>(
    private val jobCreator: SyncJobFactory<T>,
    private val listStore: ShoppingListHolder<T>,
    val syncRunner: SyncDispatchable<T>,
) {

    var started = false
    var pendingPriority: SyncPriority? = null

    fun schedule(priority: SyncPriority) {
        // With no active list nothing is scheduled, and nothing is remembered for after the start
        // either.
        val list = listStore.list ?: return
        if (!started) {
            // Lower number means more urgent, so a NOW_MERGE request replaces an earlier
            // DELAYED_IF_CHANGED one.
            if (pendingPriority == null || priority.priority < pendingPriority!!.priority) {
                pendingPriority = priority
            }
            return
        }

        // Each priority maps to one job shape; only NOW_MERGE merges, and only DELAYED_IF_CHANGED
        // is skipped when nothing changed.
        val syncJob = when (priority) {
            SyncPriority.NOW_MERGE -> {
                jobCreator.createJob(list, executeIfNothingChangedLocally = true, delayed = false, add = true)
            }
            SyncPriority.NOW_FORCED -> {
                // sync without comparison
                jobCreator.createJob(list, executeIfNothingChangedLocally = true, delayed = false, add = false)
            }
            SyncPriority.DELAYED_IF_CHANGED -> {
                // Delayed + sync only if changed
                jobCreator.createJob(list, executeIfNothingChangedLocally = false, delayed = true, add = false)
            }
        }
        syncRunner.executeJob(syncJob)
    }

    /**
     * Callers elsewhere lock the scheduler object before calling schedule, so this shares that
     * lock.
     */
    @Synchronized
    fun forceNow() {
        schedule(priority = SyncPriority.NOW_FORCED)
    }

    enum class SyncPriority(val priority: Int) {
        NOW_MERGE(1),
        NOW_FORCED(2),
        DELAYED_IF_CHANGED(3)
    }
}
