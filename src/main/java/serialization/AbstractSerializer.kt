package serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.CompositeDecoder

/**
 * Base of the collection serializers: a collection is sized and iterated to write it, and read
 * element by element into a builder.
 */
internal abstract class AbstractSerializer<Element, Collection, Builder> : KSerializer<Collection> {

    abstract fun sizeOf(value: Collection): Int

    abstract fun iteratorOf(value: Collection): Iterator<Element>

    abstract fun readElement(decoder: CompositeDecoder, index: Int, builder: Builder, checkIndex: Boolean = true)
}
