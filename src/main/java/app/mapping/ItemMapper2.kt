/*
 * Converts a rate-recipe mutation into an average-rating response by copying the average and count
 * from rating.result, ignoring errors. scrollMapper returns the index it receives.
 */
package app.mapping

import com.apollographql.apollo3.api.Error as ApiError

import app.graphql3.RateRecipeMutation
import rating.response.AverageRatingResponse
import app.viewdata2.ListItemViewData

object ItemMapper {
    val rateRecipeMapper: (RateRecipeMutation.Data, List<ApiError>) -> AverageRatingResponse? =
        { data, _ ->
            val rating = data.rating
            AverageRatingResponse(average = rating.result.average,
                count = rating.result.count)
        }

    val scrollMapper: (Int, ListItemViewData) -> Int = { index, _ -> index }
}
