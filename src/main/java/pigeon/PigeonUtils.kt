/*
 * Exposes the package's wrapError as a static method for Java callers.
 */
package pigeon

import pigeon.wrapError as errorReply

object PigeonUtils {

    @JvmStatic
    fun wrapError(exception: Throwable): List<Any?> = errorReply(exception)
}
