package app.datastore.corruption

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

/** A handler using a provided function to produce new data on corruption events.
 */
class FunctionCorruptionHandler<T>(
        val produceNewData: (CorruptionException) -> T
) : CorruptionHandler<T> {
    /**
     * Whatever the function returns becomes the new data; an exception it throws leaves the
     * corruption unhandled.
     */
    override suspend fun handleCorruption(ex: CorruptionException): T {
        return produceNewData(ex)
    }
}
