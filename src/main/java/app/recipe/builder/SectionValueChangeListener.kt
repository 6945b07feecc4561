package app.recipe.builder

/**
 * Forwards an edited section value together with the item index.
 */
internal class SectionValueChangeListener(
    private val onChange: (Int, String) -> Unit,
    private val index: Int,
) : (String) -> Unit {
    /**
     * Index is fixed at construction and passed first to onChange.
     */
    override fun invoke(value: String) = onChange(index, value)
}
