/*
 * Serializes a Pair as a two-element structure named kotlin.Pair, using the key serializer for
 * first and the value serializer for second.
 */
package serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

internal class PairSerializer<K: Any, V: Any>(
        keySerializer: KSerializer<K>,
        valueSerializer: KSerializer<V>): KeyValueSerializer<K, V>(keySerializer, valueSerializer) {

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("kotlin.Pair") {
        // Element order fixes the indices: first is index 0 and second is index 1.
        element("first", keySerializer.descriptor)
        element("second", valueSerializer.descriptor)
    }

    override fun getFirst(pair: kotlin.Pair<K, V>) = pair.first

    override fun getSecond(pair: kotlin.Pair<K, V>) = pair.second

    override fun createPair(first: K, second: V) = kotlin.Pair(first, second)

}
