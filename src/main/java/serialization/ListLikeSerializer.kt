package serialization

import kotlinx.serialization.KSerializer

/**
 * A [CollectionSerializer] for [Collection] types, which are iterated and sized directly.
 */
internal abstract class ListLikeSerializer<Element : Any, C : Collection<Element>, B : Any>(
        elementSerializer: KSerializer<Element>) : CollectionSerializer<Element, C, B>(elementSerializer) {

    /**
     * Iteration order decides the element indices written by serialize.
     */
    final override fun iteratorOf(value: C) = value.iterator()

    /**
     * Must agree with the number of elements the iterator yields, because serialize calls next()
     * exactly this many times.
     */
    final override fun sizeOf(value: C): Int = value.size
}
