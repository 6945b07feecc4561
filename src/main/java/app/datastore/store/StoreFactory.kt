package app.datastore.store

import app.datastore.file.ModuleFile

/** A factory to create scoped stores.
 */
interface StoreFactory {
    fun create(scope: StoreScope, produceFile: ModuleFile): ScopedStore

    companion object {
        /**
         * Exposed as a plain static field so Java callers can reach the shared factory without the
         * companion.
         */
        @JvmField
        val FACTORY: ScopedStore.Factory = ScopedStore.Factory()
    }
}
