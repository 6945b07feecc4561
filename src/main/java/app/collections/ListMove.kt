/*
 * Returns a new list with one element moved, the elements between shifting to fill its place.
 */
package app.collections

import kotlin.math.max
import kotlin.math.min

public fun <T> List<T>.moveElement(fromIndex: Int, toIndex: Int): List<T> {
    require(fromIndex in 0..lastIndex) { "Old index ($fromIndex) is out of range" }
    require(toIndex in 0..lastIndex) { "New index ($toIndex) is out of range" }

    // Equal indices return this same list instance rather than a copy.
    if (fromIndex == toIndex) {
        return this
    }

    val min = min(fromIndex, toIndex)
    val max = max(fromIndex, toIndex)

    // For example, [a,b,c,d].moveElement(1,3) skips b at index 1 and appends it after d at index
    // 3, giving [a,c,d,b].
    return foldIndexed(emptyList<T>()) { index, acc, item ->
        when (index) {
            in 0 until min -> acc + item
            min -> if (min != fromIndex) acc + this[fromIndex] + item else acc
            in min + 1 until max -> acc + item
            max -> if (max != fromIndex) acc + item + this[fromIndex] else acc
            else -> acc + item
        }
    }
}
