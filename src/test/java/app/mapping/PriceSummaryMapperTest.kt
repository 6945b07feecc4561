/*
 * Checks that PriceSummaryMapper, which takes no constructor argument, copies a
 * FetchRecipeAverageRatingQuery answer into an AverageRatingResponse.
 */
package app.mapping

import app.graphql3.FetchRecipeAverageRatingQuery
import org.junit.Assert.assertEquals
import org.junit.Test
import rating.response.AverageRatingResponse

/** The average-rating query's answer becomes the recipe's rating response; an unrated recipe counts 0. */
class PriceSummaryMapperTest {

    @Test
    fun copiesTheAverageAndCount() {
        val data = FetchRecipeAverageRatingQuery.FetchRecipeAverageRatingData(
            FetchRecipeAverageRatingQuery.AverageRating(FetchRecipeAverageRatingQuery.Rating2(4.5, 12))
        )

        assertEquals(AverageRatingResponse(4.5, 12), PriceSummaryMapper().invoke(data, emptyList()))
    }

    @Test
    fun missingRatingKeepsNoAverageAndCountsZero() {
        // With no averageRating, the expected result is AverageRatingResponse(null, 0): the
        // average stays null while the count falls back to 0.
        val data = FetchRecipeAverageRatingQuery.FetchRecipeAverageRatingData(null)

        assertEquals(AverageRatingResponse(null, 0), PriceSummaryMapper().invoke(data, emptyList()))
    }
}
