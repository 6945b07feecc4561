/*
 * Specializes BaseLoader for the member-rating recipe query. The operation, a mapper from its data
 * and GraphQL errors to MemberRatingResponse, the batching flag and the cache size all go
 * unchanged to the base constructor.
 */
package app.mapping

import com.apollographql.apollo3.api.Error
import app.graphql3.FetchRecipeMemberRatingQuery
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation
import rating.response.MemberRatingResponse

class CategoryFetcher(contentTypes: Operation<FetchRecipeMemberRatingQuery.FetchRecipeMemberRatingData>, mapper: Function2<FetchRecipeMemberRatingQuery.FetchRecipeMemberRatingData, List<Error>, MemberRatingResponse>, batchEnabled: Boolean, cacheSize: Int) :
    BaseLoader<MemberRatingResponse, FetchRecipeMemberRatingQuery.FetchRecipeMemberRatingData>(contentTypes,mapper, batchEnabled, cacheSize)
