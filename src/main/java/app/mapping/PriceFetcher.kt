/*
 * Loader for the average-rating query, built on BaseLoader with AverageRatingResponse as its
 * result type. The operation, mapper, batching flag and cache size are forwarded as given, so a
 * PriceSummaryMapper instance fits the mapper slot.
 */
package app.mapping

import com.apollographql.apollo3.api.Error
import app.graphql3.FetchRecipeAverageRatingQuery
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation
import rating.response.AverageRatingResponse

class PriceFetcher(contentTypes: Operation<FetchRecipeAverageRatingQuery.FetchRecipeAverageRatingData>, mapper: Function2<FetchRecipeAverageRatingQuery.FetchRecipeAverageRatingData, List<Error>, AverageRatingResponse>, batchEnabled: Boolean, cacheSize: Int) :
    BaseLoader<AverageRatingResponse, FetchRecipeAverageRatingQuery.FetchRecipeAverageRatingData>(contentTypes,mapper, batchEnabled, cacheSize)
