/*
 * Holds shared empty arrays and two binary searches over the first length or count elements of a
 * sorted array, for int and long keys. Each search returns the index of a match, or on a miss the
 * bitwise inverse of the insertion point, so a negative result means not found.
 */
package app.collections5

object ArrayUtils {
    val EMPTY_INTS: IntArray = IntArray(0)
    val EMPTY_LONGS: LongArray = LongArray(0)
    val EMPTY_OBJECTS: Array<Any?> = arrayOfNulls<Any?>(0)

    fun binarySearchInts(length: Int, value: Int, array: IntArray): Int {
        var low = 0
        var high = length - 1
        while (low <= high) {
            // The unsigned shift keeps mid non-negative even if low + high overflows Int.
            val mid = (low + high).ushr(1)
            val midVal = array[mid]
            when {
                midVal < value -> {
                    low = mid + 1
                }
                midVal > value -> {
                    high = mid - 1
                }
                else -> return mid
            }
        }
        // Example: searching 4 in [1, 3, 5] ends with low = 2 and returns -3, and inv() of that
        // gives back the insertion point 2.
        return low.inv()
    }

    fun binarySearchLongs(array: LongArray, count: Int, key: Long): Int {
        var low = 0
        var high = count - 1
        while (low <= high) {
            val mid = (low + high).ushr(1)
            val midValue = array[mid]
            if (midValue < key) {
                low = mid + 1
            } else if (midValue > key) {
                high = mid - 1
            } else {
                return mid
            }
        }
        return low.inv()
    }
}
