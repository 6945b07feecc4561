package serialization

import kotlin.reflect.KClass

/**
 * Looks up serializers for classes that take type arguments.
 */
internal fun interface SerializerDecoder<out T> {
    /**
     * Returns the lookup result for [cls] with the given type [arguments].
     *
     * @param cls The class to return a serializer for.
     */
    fun decode(cls: KClass<*>, arguments: ArrayList<*>): Any
}
