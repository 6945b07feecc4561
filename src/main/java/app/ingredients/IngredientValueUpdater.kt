package app.ingredients

/** Replaces the value at [index] and passes the updated list on. */
internal class IngredientValueUpdater(
    private val index: Int,
    private val values: List<String>,
    private val onListChanged: (List<String>) -> Unit,
) : (String) -> Unit {
    /**
     * The output always has the same size as the input. If index is out of range, nothing is
     * replaced and the same contents are passed on.
     */
    override fun invoke(value: String) {
        // For example, ["a","b","c"] with index 1 and "x" gives ["a","x","c"].
        onListChanged(values.toMutableList().mapIndexed { i, item -> if (i == index) value else item })
    }
}
