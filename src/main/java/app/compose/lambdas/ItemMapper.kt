package app.compose.lambdas

// Lambda that maps item at given index by applying a mapper function (captures list and mapper)
class ItemMapper(
    private val items: List<Any?>,
    private val mapper: (Any?) -> Any?,
) : (Int) -> Any? {
    /**
     * Throws IndexOutOfBoundsException for an index outside the captured list.
     */
    override fun invoke(index: Int): Any? = mapper(items[index])
}
