/*
 * Provides the element-wise read and write steps for collection serializers: decoding hands each
 * element to insertElement at its index, and encoding writes sizeOf elements taken from iteratorOf
 * inside one structure.
 */
package serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializes a collection element by element with a single element serializer.
 */
internal abstract class CollectionSerializer<Element: Any, Collection: Any, Builder: Any>(
        @JvmField val elementSerializer: KSerializer<Element>): AbstractSerializer<Element, Collection, Builder>() {

    abstract fun insertElement(index: Int, builder: Builder, element: Element?)

    override fun readElement(decoder: CompositeDecoder,
                             index: Int,
                             builder: Builder,
                             checkIndex: Boolean) {
        // The element is decoded with elementSerializer at the reported index, and that same index
        // is passed to insertElement.
        insertElement(index, builder, decoder.decodeSerializableElement(descriptor, index, elementSerializer))
    }

    override fun serialize(encoder: Encoder, value: Collection) {
        val size = sizeOf(value)
        val composite = encoder.beginStructure(descriptor)
        val iterator = iteratorOf(value)
        // The loop runs sizeOf times, so the iterator must yield at least that many elements.
        for (index in 0 until size) {
            composite.encodeSerializableElement(descriptor, index, elementSerializer, iterator.next())
        }
        composite.endStructure(descriptor)
    }
}
