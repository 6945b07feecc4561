package favorites3

import app.favorites4.FavoriteListModel
import app.graphql3.FetchFavoriteListsQuery
import app.optin.mapping.IdentifierListLoader
import app.optin.mapping.IdentifierListMapper
import app.util.result.ApiError
import result.Result2
import almetia.data.AlmeTiaRepository
import almetia.domain.FavoritesRepository

/**
 * Holds the repository as the FavoritesRepository interface, though loading needs the concrete
 * type.
 */
class FavoritesLoader(favoritesRepository: AlmeTiaRepository) {

        private val favoritesRepository: FavoritesRepository = favoritesRepository

        /**
         * Fetches favorite lists with an empty identifier list and refetch disabled, returning any
         * API error as a Failure.
         */
        suspend fun loadFavorites(): Result2<ApiError, List<FavoriteListModel>> {
            // The cast throws ClassCastException if the stored repository is not a
            // AlmeTiaRepository.
            return (favoritesRepository as AlmeTiaRepository).graphQLClient.execute(
                IdentifierListLoader(
                    FetchFavoriteListsQuery(emptyList()),
                    IdentifierListMapper(),
                    refetch = false,
                )
            )
        }
    }
