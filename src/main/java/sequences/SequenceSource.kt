/*
 * Exposes an element count alongside a way to read the elements as a Sequence.
 */
package sequences

interface SequenceSource<out T> {
    val count: Int
    fun toSequence(): Sequence<T>
}
