package app.receiver

import arrow.core.Either
import graphql.GraphQLClient
import app.graphql3.SetFavoriteStoreMutation
import app.mapping.AuthorizationStatusEnumAdapter
import app.result.Result2
import store.search.SearchResult
import store.search.StoreStatusCall

class SetFavoriteStoreUseCase(
    private val graphQLClient: GraphQLClient,
) {
    /**
     * Returns true only when the call succeeds and the result is SearchResult.Success.
     */
    suspend operator fun invoke(
        isFav: Boolean?,
        storeId: Int?,
    ): Boolean {
        return when (
            val response =
                graphQLClient.eitherOperationCall(
                    StoreStatusCall(
                        SetFavoriteStoreMutation(
                            com.apollographql.apollo3.api.Optional.Present(
                                if (isFav == true) null else storeId,
                            ),
                        ),
                        AuthorizationStatusEnumAdapter(1),
                        false,
                    ),
                )
        ) {
            is Either.Right -> response.value is SearchResult.Success
            is Either.Left -> false
        }
    }
}
