package app.datastore.store

import app.datastore.file.ModuleFile

/** Holds the scope it was created for; the file argument is not kept.
 */
class ScopedStore(val scope: StoreScope, produceFile: ModuleFile) {
    /** A trivial factory for creating `ScopedStore` on request.
     */
    class Factory : StoreFactory {
        /**
         * The scope is kept on the store, while the file argument is dropped.
         */
        override fun create(scope: StoreScope, produceFile: ModuleFile): ScopedStore {
            return ScopedStore(scope, produceFile)
        }

        /**
         * All Factory instances compare equal and share one hash, as none holds state.
         */
        override fun equals(other: Any?): Boolean {
            return other is Factory
        }

        override fun hashCode(): Int {
            return Factory::class.java.hashCode()
        }
    }
}
