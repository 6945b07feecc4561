package app.evmetix

class BonusSectionsCollector(
    private val viewModel: EvmeTixViewModel,
) {
    /**
     * Handles an incoming [state] from the categories flow.
     * For an empty `Success` state, sends `Back` to the navigation channel;
     * otherwise emits it as the current screen state.
     */
    suspend fun collect(state: CategoriesState) {
        // An empty Success never reaches stateFlow, so the screen keeps whatever state it showed
        // before.
        if (state is CategoriesState.Success && state.categories.isEmpty()) {
            viewModel.navigationChannel.post(EvmeTixNavigationDestination.Back)
        } else {
            viewModel.stateFlow.value = state
        }
    }
}
