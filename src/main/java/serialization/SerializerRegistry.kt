package serialization

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

/**
 * An implementation of [SerializerProvider] that provides [KSerializer]s that will handle serialization
 * and deserialization of a class of type [T].
 *
 * @param compute invoked when no serializer is cached yet for the requested class; its result is
 * cached per class.
 */
internal class SerializerRegistry<T: Any> (
        @JvmField val compute: (KClass<*>) -> KSerializer<T>) : SerializerProvider<T> {

    /**
     * getOrPut on ConcurrentHashMap is not atomic here: two threads can both run compute for the
     * same class, and only one holder is kept.
     */
    override fun getSerializer(key: KClass<Any>): KSerializer<T> {
        // Keyed by the Java class, so KClass instances for the same class share one entry.
        val cache = cache.getOrPut(key.java) { SerializerHolder(compute(key)) }
        return cache.serializer
    }

    @JvmField
    val cache: ConcurrentHashMap<Class<*>, SerializerHolder<T>> = ConcurrentHashMap()
}
