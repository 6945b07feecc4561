package app.sync

import app.list2.ShoppingList

/**
 * Classes that dispatch sync jobs: they run a job, and drop the one still waiting.
 */
interface SyncDispatchable<T : ShoppingList> {
    fun executeJob(job: SyncJob<T>)

    fun cancelPendingJob()
}
