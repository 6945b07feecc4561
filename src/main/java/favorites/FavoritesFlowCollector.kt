/*
 * Turns every upstream signal into a fresh favorites load and emits the result downstream. The
 * incoming value itself is ignored, and a failed or empty load is emitted as null.
 */
package favorites

import app.favorites4.FavoriteListModel
import kotlinx.coroutines.flow.FlowCollector

class FavoritesFlowCollector<T>(
    private val downstream: FlowCollector<List<FavoriteListModel>?>,
    private val useCase: ObserveFavoritesUseCase
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        downstream.emit(
            useCase.getAllAlmeTiaListsUseCase.loadFavorites().getOrNull()
                ?.takeIf { it.isNotEmpty() }
        )
    }
}
