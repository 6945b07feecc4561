package alvovan

import kotlinx.coroutines.flow.FlowCollector

/**
 * Sends each destination to the view model's one-shot events.
 */
internal class FavoriteEventCollector(private val viewModel: AlvoVanViewModel) : FlowCollector<Destination> {
    override suspend fun emit(value: Destination) {
        viewModel.mutableEvents.post(value)
    }
}
