package app.serialization2

import Kj.W0_2
import Kj.d0_2
import Kj.f_2
import Kj.t0_2
import Vh.V_2
import kotlinx.serialization.KSerializer

fun <T> listSerializer(elementSerializer: KSerializer<T>): f_2<T> {
    return f_2(elementSerializer)
}

fun <K, V> mapSerializer(
    keySerializer: KSerializer<K>,
    valueSerializer: KSerializer<V>
): d0_2<K, V> {
    return d0_2(keySerializer, valueSerializer)
}

fun <T> KSerializer<T>.nullableSerializer(): KSerializer<T?> {
    @Suppress("UNCHECKED_CAST")
    return when {
        // A descriptor that already accepts null is returned as is, so a nullable serializer is
        // never wrapped a second time.
        descriptor.isNullable -> this as KSerializer<T?>
        else -> t0_2(this)
    }
}

fun V_2.registerBuiltins() {
    W0_2.a
}
