/*
 * Walks the set's chain from a starting key by following each node's next link. It stops after
 * map.size elements rather than on reaching ChainEnd.
 */
package app.collections.persistent

import java.util.ConcurrentModificationException

public class PersistentSetIterator<E>(
    var nextKey: E,
    val map: Map<E, Node>,
) :
    Iterator<E> {

    var returned = 0

    override fun hasNext(): Boolean {
        return returned < map.size
    }

    @Suppress("UNCHECKED_CAST")
    override fun next(): E {
        if (!hasNext()) throw NoSuchElementException()
        val result = nextKey
        returned++
        val node = map[result]
            ?: throw ConcurrentModificationException(
                "Hash code of an element ($result) has changed after it was added " +
                        "to the persistent set."
            )
        nextKey = node.next as E
        return result
    }
}
