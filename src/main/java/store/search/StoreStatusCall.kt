package store.search

import app.coordinates.Coordinates
import com.apollographql.apollo3.api.Optional
import app.graphql3.SetFavoriteStoreMutation
import app.model4.FavoriteStoreMethod
import app.model4.SetFavoriteStoreInput
import graphql.FutureCall

/**
 * Only the store id and method are sent; coordinates feed the mapper alone.
 */
class StoreStatusCall(
    storeId: String,
    coordinates: Coordinates,
    method: FavoriteStoreMethod
) : FutureCall<SearchResult?, SetFavoriteStoreMutation.SetFavoriteStoreData>(
    request = SetFavoriteStoreMutation(
        SetFavoriteStoreInput(
            timeSlotId = Optional.Absent,
            storeId = Optional.Present(storeId),
            coordinates = Optional.Absent,
            method = Optional.Present(method)
        )
    ),
    cached = false,
    mapper = StoreStatusMapper(coordinates)
)
