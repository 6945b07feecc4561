/*
 * Binds the generic BaseLoader to the rate-recipe mutation, with AverageRatingResponse as the
 * result type. It passes the operation, mapper, token-and-credentials flag and debounce
 * milliseconds through unchanged.
 */
package app.mapping

import com.apollographql.apollo3.api.Error

import app.graphql3.RateRecipeMutation
import rating.response.AverageRatingResponse
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

class ItemFlow(contentTypes: Operation<RateRecipeMutation.Data>, mapper: Function2<RateRecipeMutation.Data, List<Error>, AverageRatingResponse?>, checkTokenPlusCreds: Boolean, debounceMillis: Int, ) : BaseLoader<AverageRatingResponse, RateRecipeMutation.Data>(contentTypes, mapper, checkTokenPlusCreds, debounceMillis)
