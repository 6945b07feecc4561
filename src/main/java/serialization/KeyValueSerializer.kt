/*
 * Pair serialization where subclasses supply the descriptor and how to take a pair apart and build
 * one. serialize writes the key and then the value; deserialize accepts the two elements in
 * whatever order the decoder yields them, keeps the last value if an index repeats, and fails
 * unless both arrived.
 */
package serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Writes a pair as a structure of two elements, the first at index 0 and the second at index 1,
 * and reads it back through [createPair].
 */
internal abstract class KeyValueSerializer<K, V>(
    val keySerializer: KSerializer<K>,
    val valueSerializer: KSerializer<V>,
) : KSerializer<Pair<K, V>> {

    abstract fun getFirst(pair: Pair<K, V>): K

    abstract fun getSecond(pair: Pair<K, V>): V

    abstract fun createPair(first: K, second: V): Pair<K, V>

    override fun serialize(encoder: Encoder, value: Pair<K, V>) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeSerializableElement(descriptor, 0, keySerializer, getFirst(value))
        composite.encodeSerializableElement(descriptor, 1, valueSerializer, getSecond(value))
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): Pair<K, V> {
        val composite = decoder.beginStructure(descriptor)
        // Unset marks an element not yet read, so a decoded null is still told apart from a
        // missing element.
        var first: Any? = Unset
        var second: Any? = Unset
        while (true) {
            // Any index other than 0, 1 or DECODE_DONE is rejected.
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> first = composite.decodeSerializableElement(descriptor, 0, keySerializer)
                1 -> second = composite.decodeSerializableElement(descriptor, 1, valueSerializer)
                else -> throw SerializationException("Invalid index: $index")
            }
        }
        composite.endStructure(descriptor)
        // Checked only after endStructure, so the whole structure is consumed before a missing
        // element is reported.
        if (first === Unset) throw SerializationException("Element 'first' is missing")
        if (second === Unset) throw SerializationException("Element 'second' is missing")
        @Suppress("UNCHECKED_CAST")
        return createPair(first as K, second as V)
    }

    private object Unset
}
