/*
 * Loads the terms-and-conditions URL query through BaseLoader and yields a nullable String, like
 * the one ExtractValueMapper returns when the link is missing.
 */
package app.offers2

import com.apollographql.apollo3.api.Operation
import app.graphql3.LoyaltyProgramTermsAndConditionsUrlQuery
import graphql.BaseLoader

class StringValueRequest constructor(
    query: Operation<LoyaltyProgramTermsAndConditionsUrlQuery.Data>,
    baseMapper: (LoyaltyProgramTermsAndConditionsUrlQuery.Data, List<Any?>) -> String?,
    cache: Boolean,
    entryBonus: Int
) : BaseLoader<String?, LoyaltyProgramTermsAndConditionsUrlQuery.Data>(query, baseMapper, cache, entryBonus)
