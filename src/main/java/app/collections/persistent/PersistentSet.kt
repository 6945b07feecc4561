/*
 * Each update builds a new set around a new map and leaves the receiver unchanged. add links the
 * new element after last, and remove joins the removed element's neighbours to each other.
 * ChainEnd marks a missing neighbour, so the empty set has ChainEnd at both ends. Iteration starts
 * at first and follows next links through the map.
 */
package app.collections.persistent

import persistent.PersistentSet as PersistentSetContract
import app.collections.internal.ChainEnd
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentHashMapOf

/**
 * Insertion-ordered set: every element is a key of [map] whose [Node] links it to its
 * neighbours, and [first] and [last] mark the ends of that chain.
 */
public class PersistentSet<E>(
    val first: Any?,
    val last: Any?,
    val map: PersistentMap<E, Node>,
) : AbstractSet<E>(), PersistentSetContract<E> {

    override val size: Int
        get() = map.size

    @Suppress("UNCHECKED_CAST")
    override fun contains(element: E) = map.containsKey(element)

    override fun iterator() = PersistentSetIterator(first as E, map)

    @Suppress("UNCHECKED_CAST")
    override fun add(element: E): PersistentSet<E> {
        // An element already present keeps its original position in the order.
        if (map.containsKey(element)) return this
        @Suppress("UNCHECKED_CAST")
        return if (isEmpty()) {
            // The first element is both ends of the chain and has no neighbours.
            PersistentSet(element, element, map.put(element, Node()))
        } else {
            val lastElement = last as E
            // When the set is non-empty, last is always a key of the map, so the lookup is
            // asserted non-null.
            val lastNode = map[lastElement]!!
            // Example: adding c to the set a, b rewrites b's node to have next = c and gives c
            // previous = b and next = ChainEnd, while first stays a.
            PersistentSet(
                first,
                element,
                map
                    .put(lastElement, Node(lastNode.previous, element))
                    .put(element, Node(lastElement, ChainEnd))
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun remove(element: E): PersistentSet<E> {
        val node = map[element] ?: return this
        var updatedMap = map.remove(element)
        val previous = node.previous
        val next = node.next
        // Only the link that pointed at the removed element changes; each neighbour keeps its
        // other link.
        if (previous !== ChainEnd) {
            val previousNode = updatedMap[previous]!!
            updatedMap = updatedMap.put(previous as E, Node(previousNode.previous, next))
        }
        if (next !== ChainEnd) {
            val nextNode = updatedMap[next]!!
            updatedMap = updatedMap.put(next as E, Node(previous, nextNode.next))
        }
        // Example: removing b from a, b, c gives a a next of c and c a previous of a. A missing
        // previous means the element was first, so next becomes first; a missing next makes
        // previous the new last. Removing the only element leaves ChainEnd at both ends.
        @Suppress("UNCHECKED_CAST")
        return PersistentSet(
            if (previous !== ChainEnd) first as E else next as E,
            if (next !== ChainEnd) last as E else previous as E,
            updatedMap
        )
    }

    companion object {
        @JvmField
        val EMPTY: PersistentSet<Any> = PersistentSet(ChainEnd, ChainEnd, persistentHashMapOf())
    }
}
