package app.datastore.corruption

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

/** A handler that rethrows exception without attempting recovery.
 */
class RethrowingCorruptionHandler<T> : CorruptionHandler<T> {
    /**
     * Corrupt data is never replaced here, so the read or write that met it fails with the same
     * exception.
     */
    override suspend fun handleCorruption(ex: CorruptionException): T {
        throw ex
    }
}
