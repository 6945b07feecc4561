package app.recipe.builder

/**
 * Forwards an edited value together with the item index.
 */
internal class ItemValueChangeListener(
    private val onChange: (Int, String) -> Unit,
    private val index: Int,
) : (String) -> Unit {
    /**
     * Index is fixed at construction, so a moved row needs a new listener.
     */
    override fun invoke(value: String) = onChange(index, value)
}
