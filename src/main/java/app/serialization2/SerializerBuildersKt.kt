/*
 * Thin wrappers build list, map and nullable serializers from given element serializers, and a
 * String companion hook calls the built-in String serializer and discards the result. The
 * functions share no state and can be called in any order.
 */
package app.serialization2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

fun <T> listSerializer(elementSerializer: KSerializer<T>): KSerializer<List<T>> {
    return ListSerializer(elementSerializer)
}

fun <K, V> mapSerializer(
    keySerializer: KSerializer<K>,
    valueSerializer: KSerializer<V>
): KSerializer<Map<K, V>> {
    return MapSerializer(keySerializer, valueSerializer)
}

fun <T> KSerializer<T>.nullableSerializer(): KSerializer<T?> {
    @Suppress("UNCHECKED_CAST")
    return when {
        // A serializer whose descriptor is already nullable is returned as is, so the nullable
        // wrapper is never stacked twice.
        descriptor.isNullable -> this as KSerializer<T?>
        else -> (this as KSerializer<Any>).nullable as KSerializer<T?>
    }
}

fun String.Companion.registerBuiltins() {
    String.serializer()
}
