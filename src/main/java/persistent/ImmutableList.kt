/*
 * Read-only list contract, plus a sublist view that maps indexes onto a source list without
 * copying elements.
 */
package persistent

import bounds.IndexChecks

interface ImmutableList<out E> : List<E>, Collection<E> {

    // Read-only view over the range [fromIndex, toIndex) of the source list.
    class ImmutableSubList<T>(
        val source: ImmutableList<T>,
        val fromIndex: Int,
        toIndex: Int
    ) : AbstractList<T>(), ImmutableList<T> {
        override val size: Int

        init {
            IndexChecks.checkRangeIndexes(fromIndex, toIndex, source.size)
            // For example, with source size 5, fromIndex 1 and toIndex 4, size is 3 and get(0)
            // reads source[1].
            size = toIndex - fromIndex
        }

        override fun get(index: Int): T {
            IndexChecks.checkElementIndex(index, size)
            return source[fromIndex + index]
        }

        override fun subList(fromIndex: Int, toIndex: Int): List<T> {
            IndexChecks.checkRangeIndexes(fromIndex, toIndex, size)
            // Offsets are added to this.fromIndex, so nested views index the original source
            // directly; subList(1, 2) of the view above covers source[2, 3).
            return ImmutableSubList(source, this.fromIndex + fromIndex, this.fromIndex + toIndex)
        }
    }
}
