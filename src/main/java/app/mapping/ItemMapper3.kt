/*
 * Maps one of two GraphQL responses, chosen by the overload index fixed at construction. Index 0
 * wraps the member-rating data's rating in a MemberRatingResponse. Any other index converts the
 * favourite store with null coordinates, and returns null if the payload or the store is absent.
 */
package app.mapping

import com.apollographql.apollo3.api.Error
import app.graphql3.FavoriteStoreQuery
import app.graphql3.FetchRecipeMemberRatingQuery
import kotlin.jvm.functions.Function2
import rating.response.MemberRatingResponse
import store.search.toStore

class ItemMapper3(private val overload: Int) : Function2<Any, List<Error>, Any?> {
    override fun invoke(
        response: Any,
        args: List<Error>
    ): Any? {
        // The response is cast without a check, so data from the other query throws
        // ClassCastException; the error list is never read.
        return when (overload) {
            0 -> {
                val d = response as FetchRecipeMemberRatingQuery.FetchRecipeMemberRatingData
                MemberRatingResponse(d.rating)
            }
            else -> {
                val d = response as FavoriteStoreQuery.Data
                d.storesFavouriteStore?.store?.let { s ->
                    s.toStore(coordinates = null)
                }
            }
        }
    }
}
