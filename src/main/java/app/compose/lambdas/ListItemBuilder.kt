package app.compose.lambdas

// Key lambda for a lazy list: builds the key of the item at the given index (captures list and key builder)
class ListItemBuilder(
    private val builder: (Int, Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    /**
     * Throws IndexOutOfBoundsException when index is outside the captured list; the key comes from
     * the builder, not the list.
     */
    override fun invoke(index: Int): Any = builder(index, items[index])
}
