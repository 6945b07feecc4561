package bounds

/**
 * Index checks of the immutable list views (`persistent.ImmutableList.ImmutableSubList`).
 */
object IndexChecks {
    /** [index] must point at an element of a list of [size] elements. */
    fun checkElementIndex(index: Int, size: Int) {
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException("index: $index, size: $size")
        }
    }

    /** [fromIndex, toIndex) must be a range of a list of [size] elements. */
    fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
        if (fromIndex < 0 || toIndex > size) {
            throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
        }
        if (fromIndex > toIndex) {
            throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
        }
    }
}
