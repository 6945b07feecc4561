package app.savings.details

/**
 * Maps an index to the result of applying [splitProduct] to the item of
 * [contentItems] at that index.
 */
class ListItemMapper(
    val contentItems: List<Any?>,
    val splitProduct: (Any?) -> Any?,
) : (Int) -> Any? {
    /**
     * Throws IndexOutOfBoundsException for an index outside contentItems; callers must pass
     * indices below its size.
     */
    override fun invoke(index: Int) = splitProduct(contentItems[index])
}
