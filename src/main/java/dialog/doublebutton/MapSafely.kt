/*
 * Transforms each element and drops null results, along with items whose transform throws
 * MappingException, which is logged. Other exceptions propagate. The output keeps the input order.
 */
package dialog.doublebutton

import logging.Logger
import nl.ah.appie.util.model.MappingException

inline fun <T, R: Any> Iterable<T>.mapSafely(transform: (T) -> R?): ArrayList<R> {
    val destination = ArrayList<R>()
    for (item in this) {
        val mappedItem = try {
            transform(item)
        } catch (e: MappingException) {
            Logger.error(e, "Failed to mapSafely()")
            null
        }
        mappedItem?.let{
            destination.add(mappedItem)
        }
    }
    return destination
}
