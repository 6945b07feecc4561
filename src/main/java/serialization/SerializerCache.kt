package serialization

import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.KSerializer

/**
 * A thread-safe cache of serializer lookup results, keyed by type arguments.
 */
class SerializerCache<T> {

    /**
     * Failed lookups are cached as Result failures too, so a missing serializer is not looked up
     * again for the same arguments.
     */
    @JvmField
    val cache: ConcurrentHashMap<List<SerializerArgument>, Result<KSerializer<T>>> = ConcurrentHashMap()
}
