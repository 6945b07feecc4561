/*
 * Holds one process-wide, assignable loader reference, which is null until set.
 */
package app.imaging2

import app.cache.Cache2

object ImageLoaderHolder {
    @JvmField
    var sharedLoader: Cache2? = null
}
