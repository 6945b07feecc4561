/*
 * Index-addressed array that grows when a write lands past its end. Indexes beyond the current
 * size read as null. The backing AtomicReferenceArray sits in a volatile field, so each call works
 * on one snapshot of it.
 */
package app.util6

import java.util.concurrent.atomic.AtomicReferenceArray
import kotlin.math.max

internal class GrowableArray<T> constructor(initCapacity: Int) {

    @Volatile
    private var array = AtomicReferenceArray<T>(initCapacity)

    fun size() = array.length()

    fun getOrNull(idx: Int): T? {
        val array = array // volatile read
        return if (idx < array.length()) array[idx] else null
    }

    operator fun set(idx: Int, value: T) {
        val curArray = array // volatile read
        val curSize = curArray.length()
        if (idx < curSize) {
            curArray[idx] = value
        } else {
            // The array grows to at least double its size: size 4 with idx 9 gives 10, and with
            // idx 5 gives 8.
            val newSize = max(idx + 1, curSize * 2)
            val newArray = AtomicReferenceArray<T>(newSize)
            for (i in 0 until curSize) newArray[i] = curArray[i]
            newArray[idx] = value
            // The new array is published only after it is filled.
            array = newArray // volatile write
        }
    }
}
