/*
 * Builds a flow of favorites for a member. The lists are loaded once up front, then reloaded
 * through FavoritesFlowCollector each time the list-change source emits. The whole stream is
 * turned into Result values by toResultFlow.
 */
package favorites

import app.model3.Member2
import app.favorites4.FavoriteListModel
import app.util.flow.toResultFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

class ObserveFavoritesInvoke(private val useCase: ObserveFavoritesUseCase) {
    operator fun invoke(destination: Member2): Flow<Result<List<FavoriteListModel>?>> =
        when {
            // When isMember() is true nothing is loaded, and a single success holding null is
            // emitted.
            destination.isMember() -> flowOf(Result.success(null))
            else -> flow {
                emit(
                    useCase.getAllAlmeTiaListsUseCase.loadFavorites().getOrNull()
                        ?.takeIf { it.isNotEmpty() }
                )
                // Reload the favorites each time the lists change
                useCase.observeOnAlmeTiaListChangesUseCase()
                    .collect(
                        FavoritesFlowCollector(
                            this,
                            useCase
                        )
                    )
            }.toResultFlow()
        }
}
