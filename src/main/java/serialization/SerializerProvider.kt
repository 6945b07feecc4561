package serialization

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

/**
 * Gives the serializer for a class.
 */
internal interface SerializerProvider<T> {
    fun getSerializer(key: KClass<Any>): KSerializer<T>
}
