package alvovan

import app.favorites3.FavoriteState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns a favourites state into a destination: a product opens its favourites destination, an
 * empty state (swiped while logged out) opens login.
 */
internal class MappedFavoriteEventCollector(private val collector: FlowCollector<Destination>) : FlowCollector<FavoriteState> {
    override suspend fun emit(value: FavoriteState) {
        collector.emit(
            when (value) {
                is FavoriteState.AlmeTia -> Destination.AlmeTia(value.product)
                is FavoriteState.Empty -> Destination.Login
            }
        )
    }
}
