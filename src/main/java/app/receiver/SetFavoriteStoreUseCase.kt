/*
 * Sends a StoreStatusCall through the GraphQL client and reports whether the server answered with
 * SearchResult.Success; a Left or any other result gives false.
 */
package app.receiver

import arrow.core.Either
import graphql.GraphQLClient
import store.search.SearchResult
import store.search.StoreStatusCall

class SetFavoriteStoreUseCase(
    private val graphQLClient: GraphQLClient,
) {
    suspend operator fun invoke(
        isFav: Boolean?,
        storeId: Int?,
    ): Boolean {
        return when (
            val response =
                graphQLClient.eitherOperationCall(
                    // A null id clears the favourite store.
                    StoreStatusCall(if (isFav == true) null else storeId),
                )
        ) {
            is Either.Right -> response.value is SearchResult.Success
            is Either.Left -> false
        }
    }
}
