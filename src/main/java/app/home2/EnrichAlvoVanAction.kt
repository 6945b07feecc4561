package app.home2

/**
 * Publishes the enriched items to the view model's item state.
 */
internal class EnrichAlvoVanAction(private val viewModel: HomeViewModel, private val items: List<HomeState>) {
    fun invoke() {
        // Replaces the whole list in a single assignment rather than updating entries one by one.
        viewModel.itemsState.value = items
    }
}
