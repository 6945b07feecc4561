package store.search

import app.graphql3.SetFavoriteStoreMutation
import app.model4.MutationResultStatus
import app.util.result.ApiError
import com.apollographql.apollo3.api.Optional
import graphql.FutureCall

/**
 * Sets the favourite store (a null id clears it); never cached.
 */
class StoreStatusCall(
    storeId: Int?
) : FutureCall<SearchResult?, SetFavoriteStoreMutation.SetFavoriteStoreData>(
    request = SetFavoriteStoreMutation(Optional.Present(storeId)),
    cached = false,
    mapper = {
        // A missing payload or unknown status gives UnknownError with no message; a failed or
        // partial result passes the server's message on as BackendIssue.
        when (storesSetFavouriteStore?.status) {
            MutationResultStatus.SUCCESS -> SearchResult.Success
            MutationResultStatus.FAILED, MutationResultStatus.PARTIAL ->
                SearchResult.Error(error = ApiError.BackendIssue, errorReason = storesSetFavouriteStore?.errorMessage)
            else -> SearchResult.Error(error = ApiError.UnknownError, errorReason = null)
        }
    }
)
