package app.home2

// Replaces every non-empty content block with its mapped items; other states pass through unchanged.
internal class EnrichAlvoVanNewItems(private val items: List<HomeState>, private val viewModel: HomeViewModel) {
    /**
     * map keeps one output state per input state, in the same order.
     */
    fun invoke(): List<HomeState> = items.map { homeState ->
        when (homeState) {
            is HomeState.Content -> if (homeState.viewData.isNotEmpty()) {
                HomeState.Content(viewData = viewModel.mapItems(homeState.viewData))
            } else {
                // Empty content is returned as the same instance, so mapItems is never called with
                // an empty list.
                homeState
            }
            else -> homeState
        }
    }
}
