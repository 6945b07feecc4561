/*
 * Binds BaseLoader to the savings-potential query with a Double result. The constructor only
 * forwards the operation, transformer, cacheable flag and cacheTag, which defaults to 0.
 */
package app.billing.api

import app.graphql3.FetchSavingsPotentialQuery
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

class AmountRequest(
    request: Operation<FetchSavingsPotentialQuery.FetchSavingsPotentialData>,
    transformer: Function2<FetchSavingsPotentialQuery.FetchSavingsPotentialData, List<Any>, Double>,
    cacheable: Boolean,
    cacheTag: Int = 0
): BaseLoader<Double, FetchSavingsPotentialQuery.FetchSavingsPotentialData>(
    request,
    transformer,
    cacheable,
    cacheTag
)
