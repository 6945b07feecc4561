/*
 * Loads every favourite list by sending FetchFavoriteListsQuery straight through the repository's
 * GraphQLClient. The Either outcome is then turned into Result2, with Right becoming Success and
 * Left becoming Failure.
 */
package favorites3

import app.favorites4.FavoriteListModel
import app.graphql3.FetchFavoriteListsQuery
import app.optin.mapping.IdentifierListLoader
import app.optin.mapping.IdentifierListMapper
import app.util.result.ApiError
import result.Result2
import almetia.data.DefaultFavoritesProductRepository as AlmeTiaRepository
import arrow.core.Either
import domain.FavoritesProductRepository as FavoritesRepository

class FavoritesLoader(favoritesRepository: AlmeTiaRepository) {

        /**
         * Assigned from the constructor's AlmeTiaRepository, so the cast in loadFavorites gets
         * back that same object to reach its graphQLClient.
         */
        private val favoritesRepository: FavoritesRepository = favoritesRepository

        suspend fun loadFavorites(): Result2<ApiError, List<FavoriteListModel>> {
            // The cast throws ClassCastException if the stored repository is not a
            // AlmeTiaRepository.
            return when (val lists = (favoritesRepository as AlmeTiaRepository).graphQLClient.eitherOperationCall(
                IdentifierListLoader(FetchFavoriteListsQuery(emptyList()), IdentifierListMapper(), false, 0)
            )) {
                is Either.Right -> Result2.Success(lists.value)
                is Either.Left -> Result2.Failure(lists.value)
            }
        }
    }
