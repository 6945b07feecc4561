/*
 * Converts average-rating query data into an AverageRatingResponse and ignores the error list. A
 * missing averageRating or rating gives a null average and a count of 0, so a recipe without
 * ratings still yields a response.
 */
package app.mapping

import com.apollographql.apollo3.api.Error
import app.graphql3.FetchRecipeAverageRatingQuery
import rating.response.AverageRatingResponse

class PriceSummaryMapper : Function2<FetchRecipeAverageRatingQuery.FetchRecipeAverageRatingData, List<Error>, AverageRatingResponse> {
    override fun invoke(
        p1: FetchRecipeAverageRatingQuery.FetchRecipeAverageRatingData,
        p2: List<Error>
    ): AverageRatingResponse {
        return AverageRatingResponse(
            average = p1.averageRating?.rating?.average,
            count = p1.averageRating?.rating?.count ?: 0
        )
    }
}
